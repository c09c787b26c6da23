package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubCardRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 卡列表Presenter
 */
public class ClubCardListPresenter extends BasePresenter<ClubCardRepository> {

  /**
   * The result of appComponent.c() is discarded, and no handler or component is stored.
   */
  public ClubCardListPresenter(a_2 appComponent) {
    super(appComponent.h().c(ClubCardRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
