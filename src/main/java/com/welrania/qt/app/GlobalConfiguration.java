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

import me.jessyan.art.a.b.a_2;
import me.jessyan.art.a.b.o;
import me.jessyan.art.b.e_2;
import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.progressmanager.b_2;

public final class GlobalConfiguration implements e_2 {

    @Override
    public void a(Context context, o.b_2 builder) {
        builder.a(RequestInterceptor.Level.NONE);//请求日志拦截监听
        builder.a(ServerAddress.of("http://203.0.113.10:1080/app-inf/"));//域名
        builder.a(new PassThroughInterceptor(context));//请求拦截监听
        builder.a(new HttpErrorListener());//处理所有 Http 错误
        builder.a((a_2.a_3) (context1, retrofitBuilder) -> {
            retrofitBuilder.serializeNulls();
            retrofitBuilder.enableComplexMapKeySerialization();
        });

        builder.a((me.jessyan.art.a.b.f_2.c_2) (context1, retrofitBuilder) -> retrofitBuilder.addConverterFactory(ResponseConverterFactory.create()));
        builder.a((me.jessyan.art.a.b.f_2.b_2) (context12, builder1) -> {
            builder1.writeTimeout(60, TimeUnit.SECONDS);
            builder1.readTimeout(60, TimeUnit.SECONDS);
            //设置请求下载进度监听
            b_2.a().a(builder1);
        });

        builder.a((val, clientBuilder) -> null);
    }

    @Override
    public void b(Context context, List<me.jessyan.art.base.e.e_2> lifecycles) {
        lifecycles.add(new LeakCanaryLifecycle());
        lifecycles.add(new PushInitializer());
        lifecycles.add(new UtilsLifecycle());//工具包初始化
    }

    @Override
    public void c(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycleCallbacksImpl());
    }

    @Override
    public void a(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                RefWatcher refWatcher = (RefWatcher) me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(f.getActivity()).extras().get(RefWatcher.class.getName());
                refWatcher.watch(f);

            }
        });
    }
}
