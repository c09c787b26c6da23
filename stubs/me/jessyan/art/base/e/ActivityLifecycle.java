/*
 * Stand-in for the MVPArt framework: its ActivityLifecycle. Every Activity is tracked in the AppManager.
 * For an IActivity, inside its super.onCreate, the presenter from providePresenter() is handed to
 * setPresenter(P) and made a Lifecycle observer, the Activity is registered with the EventBus when
 * useEventBus() is true, and when useFragment() is true its fragments get the ConfigModules'
 * FragmentLifecycleCallbacks and the framework's FragmentLifecycle.
 * On destroy the Activity is unregistered and its presenter's onDestroy() runs.
 */
package me.jessyan.art.base.e;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.art.b.AppManager;
import me.jessyan.art.base.FragmentLifecycle;
import org.simple.eventbus.EventBus;

final class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    private final AppManager appManager;
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles;
    private final FragmentLifecycle fragmentLifecycle = new FragmentLifecycle();
    private final Map<Activity, me.jessyan.art.mvp.IPresenter> presenters = new HashMap<>();

    ActivityLifecycle(AppManager appManager, List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles) {
        this.appManager = appManager;
        this.fragmentLifecycles = fragmentLifecycles;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        appManager.add(activity);
        if (!(activity instanceof IActivity)) {
            return;
        }
        IActivity screen = (IActivity) activity;
        me.jessyan.art.mvp.IPresenter presenter = screen.providePresenter();
        screen.setPresenter(presenter);
        if (presenter != null) {
            presenters.put(activity, presenter);
            if (presenter instanceof LifecycleObserver && activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleObserver) presenter);
            }
        }
        if (screen.useEventBus()) {
            EventBus.getDefault().register(activity);
        }
        if (screen.useFragment() && activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.registerFragmentLifecycleCallbacks(fragmentLifecycle, true);
            for (FragmentManager.FragmentLifecycleCallbacks callbacks : fragmentLifecycles) {
                fm.registerFragmentLifecycleCallbacks(callbacks, true);
            }
        }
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
        appManager.remove(activity);
        EventBus.getDefault().unregister(activity);
        me.jessyan.art.mvp.IPresenter presenter = presenters.remove(activity);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
