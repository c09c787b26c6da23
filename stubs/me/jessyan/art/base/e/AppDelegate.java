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

import me.jessyan.art.a.b.GlobalConfigModule;

public class AppDelegate implements me.jessyan.art.base.App, AppLifecycles {
    /** The running Application, for framework code that has no Context at hand. */
    public static Application application;

    private final List<me.jessyan.art.b.ConfigModule> modules = new ArrayList<>();
    private final List<AppLifecycles> lifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private AppComponentImpl appComponent;
    private ActivityLifecycle activityLifecycle;

    public AppDelegate(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                for (String key : meta.keySet()) {
                    if ("ConfigModule".equals(meta.get(key))) {
                        modules.add((me.jessyan.art.b.ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Unable to load the ConfigModules named in the manifest", e);
        }
        for (me.jessyan.art.b.ConfigModule module : modules) {
            module.injectAppLifecycle(context, lifecycles);
            module.injectActivityLifecycle(context, activityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : lifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application app) {
        application = app;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (me.jessyan.art.b.ConfigModule module : modules) {
            module.applyOptions(app, builder);
        }
        // Unlike the framework's delegate, the ConfigModules are not stored in extras() once the
        // component is built.
        appComponent = new AppComponentImpl(app, builder.build());
        List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
        for (me.jessyan.art.b.ConfigModule module : modules) {
            module.injectFragmentLifecycle(app, fragmentLifecycles);
        }
        activityLifecycle = new ActivityLifecycle(appComponent.appManager(), fragmentLifecycles);
        // No ComponentCallbacks are registered, so low memory trims no caches, unlike the
        // framework's delegate.
        app.registerActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            app.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : lifecycles) {
            lifecycle.onCreate(app);
        }
    }

    @Override
    public void onTerminate(Application app) {
        app.unregisterActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            app.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : lifecycles) {
            lifecycle.onTerminate(app);
        }
    }

    @Override
    public me.jessyan.art.di.component.AppComponent getAppComponent() {
        return appComponent;
    }
}
