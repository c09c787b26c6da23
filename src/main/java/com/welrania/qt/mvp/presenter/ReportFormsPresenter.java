package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Has no request methods; only its repository and lifecycle are set up here.
 */
public class ReportFormsPresenter extends BasePresenter<CarBerthDetilRepository> {

    public ReportFormsPresenter(a_2 appComponent) {
        super(appComponent.h().c(CarBerthDetilRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
