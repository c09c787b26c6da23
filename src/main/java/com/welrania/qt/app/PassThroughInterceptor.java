package com.welrania.qt.app;

import android.content.Context;

import me.jessyan.art.http.GlobalHttpHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PassThroughInterceptor implements GlobalHttpHandler {


    public PassThroughInterceptor(Context context){
    }

    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        /**
         * 这里可以对即将发出的 {@link Request} 请求做一些操作
         */
        return request;
    }

    @Override
    public Response onHttpResultResponse(String rawResult, Interceptor.Chain chain, Response response) {
        /**
         * 这里可以对拦截到的 {@link Response} 服务器返回的结果做一些操作
         * 注意!!!
         * {@link Response#body()} 只能调用一次,所以调用后需要重新设置 ResponseBody 给 {@link Response}, 不然后面的请求将会报错
         */
        return response;
    }
}
