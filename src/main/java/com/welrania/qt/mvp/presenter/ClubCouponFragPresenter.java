package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 优惠券Presenter
 */
public class ClubCouponFragPresenter extends BasePresenter<ClubRepository> {

  /**
   * The result of appComponent.c() is discarded, and no handler or component is stored.
   */
  public ClubCouponFragPresenter(a_2 appComponent) {
    super(appComponent.h().c(ClubRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
