/*
 * Gives its screen a presenter bound to a CarBerthDetilRepository from the repository manager; it
 * defines no requests, drops the rxErrorHandler() result and only calls BasePresenter on destroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ReportFormsPresenter extends BasePresenter<CarBerthDetilRepository> {

    public ReportFormsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CarBerthDetilRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
