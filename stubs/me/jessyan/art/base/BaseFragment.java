/*
 * Stand-in for the MVPArt framework: BaseFragment under its plain names (initView, initData,
 * obtainPresenter), the same base as b_2.
 */
package me.jessyan.art.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.jessyan.art.mvp.IPresenter;

public abstract class BaseFragment<P extends IPresenter> extends b_2<P> {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        initData(savedInstanceState);
    }

    @Override
    public P b() {
        return obtainPresenter();
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public abstract P obtainPresenter();
}
