/*
 * Application lifecycle hook that installs MultiDex early and, outside LeakCanary's analyzer
 * process, stores a disabled RefWatcher in the app component extras so later lookups by class name
 * get a watcher that checks nothing.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import me.jessyan.art.base.e.AppLifecycles;

public class LeakCanaryLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context context) {
        MultiDex.install(context);
    }

    @Override
    public void onCreate(Application application) {
        // In the analyzer process the rest of this setup is skipped, so the extras hold no
        // RefWatcher there.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            return;
        }

        //放入禁用的 RefWatcher, 不做内存泄露检测
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(application).extras().put(RefWatcher.class.getName(), RefWatcher.DISABLED);
        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(application).appManager().setHandleListener((target, message) -> {
            int what = message.what;
        });
    }

    @Override
    public void onTerminate(Application application) {

    }
}
