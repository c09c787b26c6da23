/*
 * Binds its screen to a SubscribeListRepository from the repository manager; it defines no
 * requests, discards the rxErrorHandler() result, and onDestroy just calls BasePresenter's.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeListRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeListPresenter extends BasePresenter<SubscribeListRepository> {

    public SubscribeListPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribeListRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
