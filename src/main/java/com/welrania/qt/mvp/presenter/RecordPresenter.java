/*
 * Gives its screen a presenter bound to a RecordRepository made by the app component's repository
 * manager; it adds no requests of its own, and onDestroy only defers to BasePresenter.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class RecordPresenter extends BasePresenter<RecordRepository> {

    public RecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(RecordRepository.class));
        // The value returned by appComponent.rxErrorHandler() is not kept.
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
