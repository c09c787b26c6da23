/*
 * Stand-in for the MVPArt framework: BaseFragment. Its view comes from initView(LayoutInflater, ViewGroup,
 * Bundle); the framework's FragmentLifecycle sets mActivity (the host Activity) and mPresenter (the
 * presenter from obtainPresenter()), binds the view with ButterKnife and then calls initData(Bundle).
 */
package me.jessyan.art.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.Unbinder;

public abstract class BaseFragment<P extends me.jessyan.art.mvp.IPresenter> extends Fragment {
    /** The presenter. */
    protected P mPresenter;
    /** The host Activity. */
    protected FragmentActivity mActivity;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    /** The fragment's view. */
    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Runs once the view is created and bound. */
    public abstract void initData(Bundle savedInstanceState);

    public abstract P obtainPresenter();
}
