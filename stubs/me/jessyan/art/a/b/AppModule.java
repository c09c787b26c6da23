/*
 * Stand-in for the MVPArt framework: the app module's Gson hook.
 */
package me.jessyan.art.a.b;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class AppModule {
    private AppModule() {
    }

    /** Lets the app configure the shared Gson. */
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
