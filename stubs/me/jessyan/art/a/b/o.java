/*
 * Stand-in for the MVPArt framework: GlobalConfigModule, the settings that ConfigModules fill in.
 */
package me.jessyan.art.a.b;

import me.jessyan.art.http.RequestInterceptor;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class o {
    public final RequestInterceptor.Level level;
    public final String baseUrl;
    public final me.jessyan.art.http.b_2 httpHandler;
    public final ResponseErrorListener errorListener;
    public final a_2.a_3 gsonConfiguration;
    public final f_2.c_2 retrofitConfiguration;
    public final f_2.b_2 okhttpConfiguration;
    public final f_2.d_2 rxCacheConfiguration;

    private o(b_2 b) {
        level = b.level;
        baseUrl = b.baseUrl;
        httpHandler = b.httpHandler;
        errorListener = b.errorListener;
        gsonConfiguration = b.gsonConfiguration;
        retrofitConfiguration = b.retrofitConfiguration;
        okhttpConfiguration = b.okhttpConfiguration;
        rxCacheConfiguration = b.rxCacheConfiguration;
    }

    public static b_2 builder() {
        return new b_2();
    }

    public static final class b_2 {
        private RequestInterceptor.Level level = RequestInterceptor.Level.ALL;
        private String baseUrl;
        private me.jessyan.art.http.b_2 httpHandler;
        private ResponseErrorListener errorListener;
        private a_2.a_3 gsonConfiguration;
        private f_2.c_2 retrofitConfiguration;
        private f_2.b_2 okhttpConfiguration;
        private f_2.d_2 rxCacheConfiguration;

        public b_2 a(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public b_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public b_2 a(me.jessyan.art.http.b_2 handler) {
            this.httpHandler = handler;
            return this;
        }

        public b_2 a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public b_2 a(a_2.a_3 configuration) {
            this.gsonConfiguration = configuration;
            return this;
        }

        public b_2 a(f_2.c_2 configuration) {
            this.retrofitConfiguration = configuration;
            return this;
        }

        public b_2 a(f_2.b_2 configuration) {
            this.okhttpConfiguration = configuration;
            return this;
        }

        public b_2 a(f_2.d_2 configuration) {
            this.rxCacheConfiguration = configuration;
            return this;
        }

        public o build() {
            return new o(this);
        }
    }
}
