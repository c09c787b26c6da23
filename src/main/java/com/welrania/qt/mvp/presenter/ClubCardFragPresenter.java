package com.welrania.qt.mvp.presenter;

import com.welrania.qt.mvp.model.ClubRepository;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;

/**
 * 俱乐部卡Presenter
 */
public class ClubCardFragPresenter extends BasePresenter<ClubRepository> {

  /**
   * The result of appComponent.rxErrorHandler() is discarded, and no handler or component is stored.
   */
  public ClubCardFragPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ClubRepository.class));
    appComponent.rxErrorHandler();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
