/*
 * Stand-in for the MVPArt framework: ConfigModule, named in the manifest's meta-data (value "ConfigModule").
 */
package me.jessyan.art.b;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.jessyan.art.a.b.GlobalConfigModule;

public interface ConfigModule {
    void applyOptions(Context context, GlobalConfigModule.Builder builder);

    void injectAppLifecycle(Context context, List<me.jessyan.art.base.e.AppLifecycles> lifecycles);

    void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles);

    void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles);
}
