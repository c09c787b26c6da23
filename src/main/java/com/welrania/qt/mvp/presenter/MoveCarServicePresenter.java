/*
 * Presenter for the move-car screen with no requests; onDestroy only defers to BasePresenter.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.MoveCarServiceRepository;

import me.jessyan.art.mvp.BasePresenter;

public class MoveCarServicePresenter extends BasePresenter<MoveCarServiceRepository> {

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
