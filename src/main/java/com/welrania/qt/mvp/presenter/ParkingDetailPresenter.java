package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ParkingDetailRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Keeps no reference to appComponent, so onDestroy has no fields to clear.
 */
public class ParkingDetailPresenter extends BasePresenter<ParkingDetailRepository> {

    public ParkingDetailPresenter(a_2 appComponent) {
        super(appComponent.h().c(ParkingDetailRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
