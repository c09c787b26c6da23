/*
 * Sets up the app process: installs MultiDex, hands each lifecycle stage to an AppDelegate built
 * from the base context, and exposes the framework's AppComponent through that delegate.
 * attachBaseContext creates the delegate, so it must run before onCreate, getAppComponent or
 * onTerminate use it. The static instance is only set at the end of onCreate.
 */
package com.welrania.qt;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import me.jessyan.art.base.App;
import me.jessyan.art.base.e.AppDelegate;
import me.jessyan.art.base.e.AppLifecycles;

public class UcApplication extends Application implements App {

    public static UcApplication instance;

    private AppLifecycles appComponent;

    static{
        // Runs once when the class loads, before any layout exists, so every SmartRefreshLayout
        // created later gets a MaterialHeader that does not move the content while pulling.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.setEnableHeaderTranslationContent(false);
            layout.isRefreshing();
            return new MaterialHeader(context);

        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater((context, layout) -> {
            ClassicsFooter footer = new ClassicsFooter(context);
            footer.a(SpinnerStyle.Translate);
            return footer;
        });
    }

    public static UcApplication getInstance() {
        return instance;
    }

    @Override
    public me.jessyan.art.di.component.AppComponent getAppComponent() {
        // The delegate is held as AppLifecycles, so this cast only succeeds if the AppDelegate
        // also implements App; otherwise it throws ClassCastException.
        return ((App) appComponent).getAppComponent();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);

        appComponent = new AppDelegate(base);
        appComponent.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent.onCreate(this);

        // Assigned after the delegate's onCreate, so getInstance returns null to anything that
        // runs during that call.
        instance = UcApplication.this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (appComponent != null) {
            appComponent.onTerminate(this);
        }
    }
}
