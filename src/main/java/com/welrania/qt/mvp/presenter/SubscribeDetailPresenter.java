package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeDetailRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeDetailPresenter extends BasePresenter<SubscribeDetailRepository> {

    /**
     * Has no request methods; only the SubscribeDetailRepository and lifecycle are set up.
     */
    public SubscribeDetailPresenter(a_2 appComponent) {
        super(appComponent.h().c(SubscribeDetailRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
