/*
 * Stand-in for the MVPArt framework: its FragmentLifecycle, registered on the fragments of IActivity
 * screens whose useFragment() is true. For a BaseFragment it sets the host Activity and the presenter,
 * registers the fragment with the EventBus, binds its view with ButterKnife and calls initData(Bundle) once
 * its Activity is created; on destroy it undoes these and calls the presenter's onDestroy().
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
        if (f instanceof BaseFragment) {
            ((BaseFragment<?>) f).mActivity = f.getActivity();
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) f;
            fragment.mPresenter = fragment.obtainPresenter();
            if (fragment.mPresenter instanceof LifecycleObserver) {
                f.getLifecycle().addObserver((LifecycleObserver) fragment.mPresenter);
            }
            EventBus.getDefault().register(f);
        }
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof BaseFragment) {
            BaseFragment<?> fragment = (BaseFragment<?>) f;
            fragment.unbinder = ButterKnife.bind(f, v);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        if (f instanceof BaseFragment) {
            ((BaseFragment<?>) f).initData(savedInstanceState);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof BaseFragment && ((BaseFragment<?>) f).unbinder != null) {
            ((BaseFragment<?>) f).unbinder.unbind();
            ((BaseFragment<?>) f).unbinder = null;
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof BaseFragment) {
            EventBus.getDefault().unregister(f);
            BaseFragment<?> fragment = (BaseFragment<?>) f;
            if (fragment.mPresenter != null) {
                fragment.mPresenter.onDestroy();
                fragment.mPresenter = null;
            }
        }
    }
}
