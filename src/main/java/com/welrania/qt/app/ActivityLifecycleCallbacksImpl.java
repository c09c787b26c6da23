/*
 * Logs two lifecycle events for each activity it is told about: creation and destruction. Each log
 * line is the activity's toString followed by the event name. The other five callbacks do nothing.
 */
package com.welrania.qt.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.art.utils.LogUtils;

/**
 * 全局 Activity 生命周期回调, 由 GlobalConfiguration 注册
 */
public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Also logs activities recreated after a configuration change, because savedInstanceState
        // is not checked.
        LogUtils.debugInfo(activity + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtils.debugInfo(activity + " - onActivityDestroyed");
    }
}
