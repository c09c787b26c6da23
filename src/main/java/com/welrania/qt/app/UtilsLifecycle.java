package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;

import com.welrania.qt.mvp.ui.utils.UpdateChecker;

import me.jessyan.art.base.e.AppLifecycles;

//工具包初始化
public class UtilsLifecycle implements AppLifecycles {

    @Override
    public void a(Context context) {
    }

    @Override
    public void a(Application application) {
        initUtils();
    }

    @Override
    public void b(Application application) {

    }

    private void initUtils(){
        UpdateChecker.registerUpdateParser();
    }

}
