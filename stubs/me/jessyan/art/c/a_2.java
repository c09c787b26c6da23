/*
 * Stand-in for the MVPArt framework: ArtUtils. Texts for the user are shown as toasts; Activities are
 * started from the given Activity, or from the AppManager's top Activity.
 */
package me.jessyan.art.c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import me.jessyan.art.di.component.AppComponent;

public class a_2 {
    protected a_2() {
    }

    /** obtainAppComponentFromContext */
    public static AppComponent a(Context context) {
        return (AppComponent) ((me.jessyan.art.base.a_2) context.getApplicationContext()).a();
    }

    /** Shows a text to the user. */
    public static void a(String text) {
        a(me.jessyan.art.base.e.c_2.application, text);
    }

    /** makeText */
    public static void a(Context context, String text) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
    }

    /** startActivity */
    public static void a(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** startActivity from the top Activity, or as a new task when there is none. */
    public static void a(Intent intent) {
        Activity top = a(me.jessyan.art.base.e.c_2.application).f().top();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            me.jessyan.art.base.e.c_2.application.startActivity(intent);
        }
    }

    /** configRecyclerView */
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    /** configRecyclerView */
    public static void b(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        a(recyclerView, layoutManager);
    }

    /** dp to px */
    public static int b(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** killAll: finishes every live Activity. */
    public static void b() {
        a(me.jessyan.art.base.e.c_2.application).f().killAll();
    }
}
