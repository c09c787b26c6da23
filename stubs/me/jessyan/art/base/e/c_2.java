/*
 * Stand-in for the MVPArt framework: AppDelegate. It reads the ConfigModules that the manifest names in its
 * meta-data (value "ConfigModule"), runs their lifecycles and builds the AppComponent from their settings.
 * It registers the framework's ActivityLifecycle, which drives the app's IActivity screens and fragments.
 */
package me.jessyan.art.base.e;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.a.b.o;

public class c_2 implements me.jessyan.art.base.a_2, e_2 {
    /** The running Application, for framework code that has no Context at hand. */
    public static Application application;

    private final List<me.jessyan.art.b.e_2> modules = new ArrayList<>();
    private final List<e_2> lifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private AppComponentImpl appComponent;
    private ActivityLifecycle activityLifecycle;

    public c_2(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    if ("ConfigModule".equals(meta.get(key))) {
                        modules.add((me.jessyan.art.b.e_2) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the ConfigModules named in the manifest", e);
        }
        for (me.jessyan.art.b.e_2 module : modules) {
            module.b(context, lifecycles);
            module.c(context, activityLifecycles);
        }
    }

    @Override
    public void a(Context base) {
        for (e_2 lifecycle : lifecycles) {
            lifecycle.a(base);
        }
    }

    @Override
    public void a(Application app) {
        application = app;
        o.b_2 builder = o.builder();
        for (me.jessyan.art.b.e_2 module : modules) {
            module.a(app, builder);
        }
        appComponent = new AppComponentImpl(app, builder.build());
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        for (me.jessyan.art.b.e_2 module : modules) {
            module.a(app, fragmentLifecycles);
        }
        activityLifecycle = new ActivityLifecycle(appComponent.appManager(), fragmentLifecycles);
        app.registerActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
        for (e_2 lifecycle : lifecycles) {
            lifecycle.a(app);
        }
    }

    @Override
    public void b(Application app) {
        app.unregisterActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (e_2 lifecycle : lifecycles) {
            lifecycle.b(app);
        }
    }

    @Override
    public me.jessyan.art.di.component.AppComponent a() {
        return appComponent;
    }
}
