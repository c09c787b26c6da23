package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.a.a.a_2;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 车位详情Presenter
 */
public class CarBerthDetilPresenter extends BasePresenter<CarBerthDetilRepository> {

  /**
   * The result of appComponent.c() is discarded. This presenter keeps no fields and makes no
   * requests.
   */
  public CarBerthDetilPresenter(a_2 appComponent) {
    super(appComponent.h().c(CarBerthDetilRepository.class));
    appComponent.c();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
