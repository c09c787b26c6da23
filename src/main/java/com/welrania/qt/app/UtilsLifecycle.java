/*
 * Application lifecycle hook whose only work is registering the update parser through
 * UpdateChecker when the application is created; the attach and terminate stages do nothing.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;

import com.welrania.qt.mvp.ui.utils.UpdateChecker;

import me.jessyan.art.base.e.AppLifecycles;

//工具包初始化
public class UtilsLifecycle implements AppLifecycles {

    @Override
    public void attachBaseContext(Context context) {
    }

    @Override
    public void onCreate(Application application) {
        initUtils();
    }

    @Override
    public void onTerminate(Application application) {

    }

    private void initUtils(){
        UpdateChecker.registerUpdateParser();
    }

}
