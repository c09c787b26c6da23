/*
 * Gives its screen a presenter over a SubscribeDetailRepository made by the repository manager; it
 * has no request methods, drops the rxErrorHandler() result, and onDestroy only defers to
 * BasePresenter.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.SubscribeDetailRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeDetailPresenter extends BasePresenter<SubscribeDetailRepository> {

    public SubscribeDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribeDetailRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
