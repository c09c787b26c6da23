/*
 * Stand-in for the MVPArt framework: GlobalHttpHandler, called before each request and after each response.
 */
package me.jessyan.art.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface GlobalHttpHandler {
    Request onHttpRequestBefore(Interceptor.Chain chain, Request request);

    Response onHttpResultResponse(String rawResult, Interceptor.Chain chain, Response response);
}
