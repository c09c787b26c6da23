package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthManagerRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 车位管理Presenter
 */
public class CarBerthManagerPresenter extends BasePresenter<CarBerthManagerRepository> {

  /**
   * The result of appComponent.c() is discarded. This presenter stores nothing and issues no
   * network requests.
   */
  public CarBerthManagerPresenter(a_2 appComponent) {
    super(appComponent.h().c(CarBerthManagerRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
