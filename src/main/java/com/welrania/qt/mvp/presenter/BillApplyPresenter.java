/*
 * Creates a presenter bound to a BillApplyRepository and adds no requests of its own; onDestroy
 * only calls the base class.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.BillApplyRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

public class BillApplyPresenter extends BasePresenter<BillApplyRepository> {
    public BillApplyPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(BillApplyRepository.class));
        appComponent.rxErrorHandler();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
