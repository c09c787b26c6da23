package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribePilesDetailRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Keeps no state of its own. The result of appComponent.rxErrorHandler() is discarded, so onDestroy only
 * delegates.
 */
public class SubscribePilesDetailPresenter extends BasePresenter<SubscribePilesDetailRepository> {

    public SubscribePilesDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribePilesDetailRepository.class));
        appComponent.rxErrorHandler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
