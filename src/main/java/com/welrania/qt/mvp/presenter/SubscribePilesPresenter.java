package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribePilesRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Holds no fields. The result of appComponent.rxErrorHandler() is discarded and onDestroy only delegates.
 */
public class SubscribePilesPresenter extends BasePresenter<SubscribePilesRepository> {

    public SubscribePilesPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribePilesRepository.class));
        appComponent.rxErrorHandler();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
