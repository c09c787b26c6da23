package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthDetilRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 车位详情Presenter
 */
public class CarBerthDetilPresenter extends BasePresenter<CarBerthDetilRepository> {

  /**
   * The result of appComponent.rxErrorHandler() is discarded. This presenter keeps no fields and makes no
   * requests.
   */
  public CarBerthDetilPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(CarBerthDetilRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
