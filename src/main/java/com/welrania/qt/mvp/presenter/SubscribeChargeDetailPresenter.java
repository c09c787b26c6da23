/*
 * Binds its screen to a RecordRepository from the repository manager; it defines no requests,
 * ignores the rxErrorHandler() result, and onDestroy only calls BasePresenter's teardown.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeChargeDetailPresenter extends BasePresenter<RecordRepository> {

    public SubscribeChargeDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RecordRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
