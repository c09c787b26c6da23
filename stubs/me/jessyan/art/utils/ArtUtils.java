/*
 * Stand-in for the MVPArt framework: ArtUtils. Texts for the user are shown as toasts; Activities are
 * started from the given Activity, or from the AppManager's top Activity.
 */
package me.jessyan.art.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.di.component.AppComponent;

public final class ArtUtils {
    private ArtUtils() {
    }

    public static AppComponent obtainAppComponentFromContext(Context context) {
        return (AppComponent) ((me.jessyan.art.base.App) context.getApplicationContext()).getAppComponent();
    }

    /** Shows a text to the user. */
    public static void makeText(String text) {
        makeText(me.jessyan.art.base.e.AppDelegate.application, text);
    }

    public static void makeText(Context context, String text) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Starts from the top Activity, or as a new task when there is none. */
    public static void startActivity(Intent intent) {
        Activity top = obtainAppComponentFromContext(me.jessyan.art.base.e.AppDelegate.application).appManager().top();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            me.jessyan.art.base.e.AppDelegate.application.startActivity(intent);
        }
    }

    public static void configRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Finishes every live Activity. */
    public static void killAll() {
        obtainAppComponentFromContext(me.jessyan.art.base.e.AppDelegate.application).appManager().killAll();
    }
}
