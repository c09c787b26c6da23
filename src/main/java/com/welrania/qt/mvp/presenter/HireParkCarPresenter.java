/*
 * Wires a ShareParkCarActivityRepository into the base presenter through the component's
 * repository manager; it defines no requests of its own, and onDestroy only calls the base
 * teardown.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class HireParkCarPresenter extends BasePresenter<ShareParkCarActivityRepository> {
    public HireParkCarPresenter(AppComponent appComponent) {

        super(appComponent.repositoryManager().createRepository(ShareParkCarActivityRepository.class));

        appComponent.rxErrorHandler();
        
    }








    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
