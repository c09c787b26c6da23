/*
 * Stand-in for the MVPArt framework: BaseFragment (obfuscated names). Its view comes from
 * a(LayoutInflater, ViewGroup, Bundle); the framework's FragmentLifecycle sets e (the host Activity) and
 * c (the presenter from b()), binds the view with ButterKnife and then calls a(Bundle).
 */
package me.jessyan.art.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

public abstract class b_2<P extends me.jessyan.art.mvp.IPresenter> extends Fragment {
    /** The presenter. */
    protected P c;
    /** The host Activity. */
    protected FragmentActivity e;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** initView: the fragment's view. */
    public abstract View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** initData: runs once the view is created and bound. */
    public abstract void a(Bundle savedInstanceState);

    /** obtainPresenter */
    public abstract P b();
}
