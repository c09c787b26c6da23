package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeListRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeListPresenter extends BasePresenter<SubscribeListRepository> {

    /**
     * Has no request methods; only the SubscribeListRepository and lifecycle are set up.
     */
    public SubscribeListPresenter(a_2 appComponent) {
        super(appComponent.h().c(SubscribeListRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
