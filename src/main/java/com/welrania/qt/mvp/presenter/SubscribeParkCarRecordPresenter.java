package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.RecordRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class SubscribeParkCarRecordPresenter extends BasePresenter<RecordRepository> {

    /**
     * Shares RecordRepository.class with three other presenters in this package.
     */
    public SubscribeParkCarRecordPresenter(a_2 appComponent) {
        super(appComponent.h().c(RecordRepository.class));
        appComponent.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
