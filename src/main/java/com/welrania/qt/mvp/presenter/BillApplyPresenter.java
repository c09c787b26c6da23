package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.BillApplyRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * Holds only the repository, and onDestroy adds nothing beyond the base class.
 */
public class BillApplyPresenter extends BasePresenter<BillApplyRepository> {
    public BillApplyPresenter(a_2 appComponent){
        super(appComponent.h().c(BillApplyRepository.class));
        appComponent.c();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
