/*
 * Stand-in for the MVPArt framework: ArtUtils under its plain name, with the plain names of c.a_2's members.
 */
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils extends me.jessyan.art.c.a_2 {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return a(context);
    }

    public static void startActivity(Activity activity, Intent intent) {
        a(activity, intent);
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        a(recyclerView, layoutManager);
    }

    public static void makeText(Context context, String text) {
        a(context, text);
    }
}
