package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.CarBerthManagerRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 车位管理Presenter
 */
public class CarBerthManagerPresenter extends BasePresenter<CarBerthManagerRepository> {

  /**
   * The result of appComponent.rxErrorHandler() is discarded. This presenter stores nothing and issues no
   * network requests.
   */
  public CarBerthManagerPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(CarBerthManagerRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
