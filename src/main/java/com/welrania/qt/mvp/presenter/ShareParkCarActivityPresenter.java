package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ShareParkCarActivityRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

public class ShareParkCarActivityPresenter extends BasePresenter<ShareParkCarActivityRepository> {

    /**
     * Has no request methods; only the ShareParkCarActivityRepository and lifecycle are set up.
     */
    public ShareParkCarActivityPresenter(a_2 appComponent) {
        super(appComponent.h().c(ShareParkCarActivityRepository.class));
        appComponent.c();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
