/*
 * Configures the framework's global networking and registers app-wide lifecycle hooks.
 * applyOptions sets the base URL, the request and response hooks, the error listener and the Gson,
 * Retrofit and OkHttp options. The inject methods add application, activity and fragment lifecycle
 * callbacks for the framework to call. The fragment callback reads the RefWatcher that
 * LeakCanaryLifecycle stores in the app component extras during onCreate.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.squareup.leakcanary.RefWatcher;
import com.welrania.qt.app.converter.ResponseConverterFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.art.a.b.AppModule;
import me.jessyan.art.a.b.GlobalConfigModule;
import me.jessyan.art.b.ConfigModule;
import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.progressmanager.ProgressManager;

public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);//请求日志拦截监听
        builder.baseurl(ServerAddress.of("http://203.0.113.10:1080/app-inf/"));//域名
        builder.globalHttpHandler(new PassThroughInterceptor(context));//请求拦截监听
        builder.responseErrorListener(new HttpErrorListener());//处理所有 Http 错误
        builder.gsonConfiguration((context1, gsonBuilder) -> {
            // Nulls are written out as JSON null instead of being dropped, and maps with object
            // keys serialize as arrays of key/value pairs.
            gsonBuilder.serializeNulls();
            gsonBuilder.enableComplexMapKeySerialization();
        });

        builder.retrofitConfiguration((context1, retrofitBuilder) -> retrofitBuilder.addConverterFactory(ResponseConverterFactory.create()));
        builder.okhttpConfiguration((context12, builder1) -> {
            // Writes and reads may each take up to 60 seconds before OkHttp fails the call;
            // ProgressManager then wraps the same builder to report transfer progress.
            builder1.writeTimeout(60, TimeUnit.SECONDS);
            builder1.readTimeout(60, TimeUnit.SECONDS);
            //设置请求下载进度监听
            ProgressManager.getInstance().with(builder1);
        });

        builder.rxCacheConfiguration((val, clientBuilder) -> null);
    }

    @Override
    public void injectAppLifecycle(Context context, List<me.jessyan.art.base.e.AppLifecycles> lifecycles) {
        // LeakCanaryLifecycle stores the RefWatcher that the fragment callback below reads, and
        // UtilsLifecycle registers the update parser.
        lifecycles.add(new LeakCanaryLifecycle());
        lifecycles.add(new PushInitializer());
        lifecycles.add(new UtilsLifecycle());//工具包初始化
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // Every fragment created in the app is retained across configuration changes.
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // Looks up the RefWatcher stored under its class name and asks it to watch the
                // destroyed fragment; with the DISABLED watcher put there by LeakCanaryLifecycle,
                // no leak detection happens.
                RefWatcher refWatcher = (RefWatcher) me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName());
                refWatcher.watch(f);

            }
        });
    }
}
