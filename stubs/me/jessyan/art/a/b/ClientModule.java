/*
 * Stand-in for the MVPArt framework: the client module's hooks for Retrofit, OkHttp and RxCache.
 */
package me.jessyan.art.a.b;

import android.content.Context;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientModule {
    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    /** Returns the RxCache to use, or null for the default one. */
    public interface RxCacheConfiguration {
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }
}
