package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubCardRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 卡列表Presenter
 */
public class ClubCardListPresenter extends BasePresenter<ClubCardRepository> {

  /**
   * The result of appComponent.rxErrorHandler() is discarded, and no handler or component is stored.
   */
  public ClubCardListPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ClubCardRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
