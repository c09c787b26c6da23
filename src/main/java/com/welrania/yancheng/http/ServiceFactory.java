package com.welrania.yancheng.http;

import com.welrania.qt.app.ServerAddress;
import com.welrania.qt.mvp.model.api.Api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The default address is the app server; the pay hosts are passed
 * in by their callers. Both go through the "app.server" setting.
 */
public class ServiceFactory {

    public static <T> T createNewService(Class<T> serviceClass) {
        return createNewService(serviceClass, Api.APP_DOMAIN);
    }

    public static <T> T createNewService(Class<T> serviceClass, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.of(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
