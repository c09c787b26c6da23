/*
 * Presenter for the parking detail screen that only creates its ParkingDetailRepository through
 * the component's repository manager and has no requests of its own.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ParkingDetailRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class ParkingDetailPresenter extends BasePresenter<ParkingDetailRepository> {

    public ParkingDetailPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ParkingDetailRepository.class));
        appComponent.rxErrorHandler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
