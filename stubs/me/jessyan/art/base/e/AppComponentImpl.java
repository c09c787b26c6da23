/*
 * Stand-in for the MVPArt framework: the AppComponent built from GlobalConfigModule (Gson, OkHttp, Retrofit
 * with the RxJava 2 adapter and Gson after the app's own converters, RxCache, RxErrorHandler, caches,
 * Glide).
 */
package me.jessyan.art.base.e;

import android.app.Application;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.rx_cache2.internal.RxCache;
import me.jessyan.art.a.b.GlobalConfigModule;
import me.jessyan.art.b.RepositoryManager;
import me.jessyan.art.b.AppManager;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

final class AppComponentImpl implements AppComponent {
    private final Application application;
    private final GlobalConfigModule config;
    private final Gson gson;
    private final RxErrorHandler errorHandler;
    private final AppManager appManager = new AppManager();
    private final me.jessyan.art.b.h.Cache<String, Object> extras = new me.jessyan.art.b.h.Cache<>(500);
    private RepositoryManager repositoryManager;

    AppComponentImpl(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (config.gsonConfiguration != null) {
            config.gsonConfiguration.configGson(application, gsonBuilder);
        }
        gson = gsonBuilder.create();
        errorHandler = new RxErrorHandler(application, config.errorListener);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public Gson gson() {
        return gson;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return errorHandler;
    }

    @Override
    public RequestManager imageLoader() {
        return Glide.with(application);
    }

    @Override
    public AppManager appManager() {
        return appManager;
    }

    @Override
    public synchronized RepositoryManager repositoryManager() {
        if (repositoryManager == null) {
            OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new RequestInterceptor(config.httpHandler, config.level));
            if (config.okhttpConfiguration != null) {
                config.okhttpConfiguration.configOkhttp(application, okBuilder);
            }
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(config.baseUrl)
                    .client(okBuilder.build());
            if (config.retrofitConfiguration != null) {
                config.retrofitConfiguration.configRetrofit(application, retrofitBuilder);
            }
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson));
            RxCache.Builder rxCacheBuilder = new RxCache.Builder();
            RxCache rxCache = config.rxCacheConfiguration == null
                    ? null : config.rxCacheConfiguration.configRxCache(application, rxCacheBuilder);
            repositoryManager = new RepositoryManager(retrofitBuilder.build(),
                    rxCache != null ? rxCache : rxCacheBuilder.build());
        }
        return repositoryManager;
    }

    @Override
    public me.jessyan.art.b.h.Cache<String, Object> extras() {
        return extras;
    }

    @Override
    public me.jessyan.art.b.h.Cache.Factory cacheFactory() {
        // Each cache is sized by the type's maxSize alone, where the framework sizes it from the
        // device's memory for that cache type.
        return type -> new me.jessyan.art.b.h.Cache<>(type.maxSize);
    }
}
