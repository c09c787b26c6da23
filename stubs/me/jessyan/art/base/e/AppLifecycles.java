/*
 * Stand-in for the MVPArt framework: AppLifecycles, the Application's hooks handed out by ConfigModules.
 */
package me.jessyan.art.base.e;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
