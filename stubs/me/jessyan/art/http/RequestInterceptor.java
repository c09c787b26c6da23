/*
 * Stand-in for the MVPArt framework: the OkHttp interceptor that hands each request and response to the
 * app's GlobalHttpHandler and logs them at the chosen level.
 */
package me.jessyan.art.http;

import java.io.IOException;

import me.jessyan.art.utils.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    public enum Level {
        NONE, REQUEST, RESPONSE, ALL
    }

    private final GlobalHttpHandler handler;
    private final Level level;

    public RequestInterceptor(GlobalHttpHandler handler, Level level) {
        this.handler = handler;
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.onHttpRequestBefore(chain, request);
        }
        if (level == Level.ALL || level == Level.REQUEST) {
            LogUtils.debugInfo("Request", request.method() + " " + request.url());
        }
        Response response = chain.proceed(request);
        // The handler and the log get at most the first MiB of the body, where the framework reads
        // the whole body of text responses.
        String raw = response.body() == null ? null : response.peekBody(1024 * 1024).string();
        if (level == Level.ALL || level == Level.RESPONSE) {
            LogUtils.debugInfo("Response", response.code() + " " + raw);
        }
        return handler == null ? response : handler.onHttpResultResponse(raw, chain, response);
    }
}
