package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 优惠券Presenter
 */
public class ClubCouponFragPresenter extends BasePresenter<ClubRepository> {

  /**
   * The result of appComponent.rxErrorHandler() is discarded, and no handler or component is stored.
   */
  public ClubCouponFragPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ClubRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
