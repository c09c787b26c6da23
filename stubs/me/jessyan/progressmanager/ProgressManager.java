/*
 * Stand-in for ProgressManager (not served by any registry): nothing in the app listens to progress, so
 * with() hands the OkHttp builder back as it is.
 */
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
