/*
 * Stand-in for ProgressManager (not served by any registry): nothing in the app listens to progress, so
 * with() hands the OkHttp builder back as it is.
 */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
