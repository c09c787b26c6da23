package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribePilesRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Holds no fields. The result of appComponent.c() is discarded and onDestroy only delegates.
 */
public class SubscribePilesPresenter extends BasePresenter<SubscribePilesRepository> {

    public SubscribePilesPresenter(a_2 appComponent) {
        super(appComponent.h().c(SubscribePilesRepository.class));
        appComponent.c();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
