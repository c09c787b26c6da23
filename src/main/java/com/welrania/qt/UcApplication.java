package com.welrania.qt;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import me.jessyan.art.base.a_2;
import me.jessyan.art.base.e.c_2;
import me.jessyan.art.base.e.e_2;

public class UcApplication extends Application implements a_2 {

    public static UcApplication instance;

    private e_2 appComponent;

    static{
        SmartRefreshLayout.setDefaultRefreshHeaderCreater((context, layout) -> {
            layout.c(false);
            layout.i();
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
    public me.jessyan.art.di.component.AppComponent a() {
        return ((a_2) appComponent).a();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);

        appComponent = new c_2(base);
        appComponent.a(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent.a(this);

        instance = UcApplication.this;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (appComponent != null) {
            appComponent.b(this);
        }
    }
}
