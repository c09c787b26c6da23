/*
 * Stand-in for the MVPArt framework: the app module's Gson hook.
 */
package me.jessyan.art.a.b;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class a_2 {
    private a_2() {
    }

    /** Lets the app configure the shared Gson. */
    public interface a_3 {
        void a(Context context, GsonBuilder builder);
    }
}
