/*
 * Binds its screen to a ShareParkCarActivityRepository created through the repository manager; it
 * has no request methods, discards what rxErrorHandler() returns, and its onDestroy just calls
 * BasePresenter's.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ShareParkCarActivityPresenter extends BasePresenter<ShareParkCarActivityRepository> {

    public ShareParkCarActivityPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ShareParkCarActivityRepository.class));
        appComponent.rxErrorHandler();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
