/*
 * Stand-in for the MVPArt framework: its FragmentLifecycle, registered on the fragments of IActivity
 * screens whose f() is true. For a b_2 fragment it sets the host Activity and the presenter, registers the
 * fragment with the EventBus, binds its view with ButterKnife, calls a(Bundle) once its Activity is created; on
 * destroy it undoes
 * these and calls the presenter's onDestroy().
 */
package me.jessyan.art.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleObserver;

import butterknife.ButterKnife;
import org.simple.eventbus.EventBus;

public final class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof b_2) {
            ((b_2<?>) f).e = f.getActivity();
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof b_2) {
            b_2 fragment = (b_2) f;
            fragment.c = fragment.b();
            if (fragment.c instanceof LifecycleObserver) {
                f.getLifecycle().addObserver((LifecycleObserver) fragment.c);
            }
            EventBus.getDefault().register(f);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof b_2) {
            b_2<?> fragment = (b_2<?>) f;
            fragment.unbinder = ButterKnife.bind(f, v);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof b_2) {
            ((b_2<?>) f).a(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof b_2 && ((b_2<?>) f).unbinder != null) {
            ((b_2<?>) f).unbinder.unbind();
            ((b_2<?>) f).unbinder = null;
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof b_2) {
            EventBus.getDefault().unregister(f);
            b_2<?> fragment = (b_2<?>) f;
            if (fragment.c != null) {
                fragment.c.onDestroy();
                fragment.c = null;
            }
        }
    }
}
