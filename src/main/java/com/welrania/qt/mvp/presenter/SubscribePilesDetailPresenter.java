package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribePilesDetailRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Keeps no state of its own. The result of appComponent.c() is discarded, so onDestroy only
 * delegates.
 */
public class SubscribePilesDetailPresenter extends BasePresenter<SubscribePilesDetailRepository> {

    public SubscribePilesDetailPresenter(a_2 appComponent) {
        super(appComponent.h().c(SubscribePilesDetailRepository.class));
        appComponent.c();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
