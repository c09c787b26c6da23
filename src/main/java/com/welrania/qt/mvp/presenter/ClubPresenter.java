/*
 * Queries card data for the club screens and reports each result through msg.what, msg.obj and
 * msg.deliver(). There are four queries: used cards and valid cards of the stored user within a
 * date range, a card search by key, type and apply flag, and the list of search range strings for
 * a type. The three card-list queries read HttpTwoResult and tell a refresh (code 0) from a later
 * load (code 1). The range query reads BaseJson and only uses code 0. Every method sends 100 for
 * empty data or a stream error, and sends nothing for a null result.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.ClubRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 卡俱乐部Presenter
 */
public class ClubPresenter extends BasePresenter<ClubRepository> {
  /**
   * Set in the constructor and used by every query for the repository manager and the application
   * context; onDestroy clears it, so queries must not run after that.
   */
  private AppComponent appComponent;
  /**
   * Passed to each RxSubscriber; cleared in onDestroy.
   */
  private RxErrorHandler errorHandler;

  public ClubPresenter(AppComponent appComponent) {
    super(appComponent.repositoryManager().createRepository(ClubRepository.class));
    this.errorHandler = appComponent.rxErrorHandler();
    this.appComponent = appComponent;
  }

  /**
   * 我的卡:已使用卡查询
   *
   * @param msg       携带消息
   * @param isRefresh 是否刷新
   * @param startDate 开始日期
   * @param endDate   结束日期
   */
  public void loadInvalidCards(final Message msg, final boolean isRefresh, String startDate, String endDate) {
    // HttpTwoResult has no success check; only emptiness of the data decides. Code 0 is used when
    // isRefresh is true and 1 otherwise, both with the list in msg.obj. An empty list or an error
    // gives 100 whatever isRefresh is, so an empty refresh and an empty later page look the same.
    // Uses the loading transformer, while loadValidCards uses retry.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
            .getInvalidCardList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                    DataHelper.getString(appComponent.application(), "id"),
                    startDate, endDate)
            .compose(RxTransformers.<HttpTwoResult<List<UserCardDto>>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler) {
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> result) {
                if (CheckUtils.isNotNull(result)) {
                  if (CheckUtils.isNotEmpty(result.getData())) {
                    if (isRefresh) {
                      msg.what = 0;
                      msg.obj = result.getData();
                      msg.deliver();
                    } else {
                      msg.what = 1;
                      msg.obj = result.getData();
                      msg.deliver();
                    }
                  } else {
                    msg.what = 100;
                    msg.deliver();
                  }
                }

              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  /**
   * 我的卡:已领取标准卡查询
   *
   * @param msg       携带消息
   * @param isRefresh 是否刷新
   * @param startDate 开始日期
   * @param endDate   结束日期
   */
  public void loadValidCards(final Message msg, final boolean isRefresh, String startDate, String endDate) {
    // Same codes as loadInvalidCards: 0 on refresh, 1 otherwise, 100 on empty data or error. It
    // differs only in the valid-card endpoint and in using the retry transformer.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
            .getValidCardList(HttpRequestUtils.getSignatureHeader(appComponent.application()), DataHelper.getString(appComponent.application(), "id"),
                    startDate, endDate)
            .compose(RxTransformers.<HttpTwoResult<List<UserCardDto>>>applyRetryTransformer(this, msg))
            .subscribe(new RxSubscriber<HttpTwoResult<List<UserCardDto>>>(errorHandler) {
              @Override
              public void onResponse(HttpTwoResult<List<UserCardDto>> result) {
                if (CheckUtils.isNotNull(result)) {
                  // Only emptiness of getData() is checked; HttpTwoResult is never tested for a
                  // success flag.
                  if (CheckUtils.isNotEmpty(result.getData())) {
                    if (isRefresh) {
                      msg.what = 0;
                      msg.obj = result.getData();
                      msg.deliver();
                    } else {
                      msg.what = 1;
                      msg.obj = result.getData();
                      msg.deliver();
                    }
                  } else {
                    //无数据处理
                    msg.what = 100;
                    msg.deliver();
                  }
                }

              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  /**
   * 卡工具:卡搜索查询
   *
   * @param msg       携带消息
   * @param isRefresh 是否刷新
   * @param key       卡编号
   * @param jobtype   卡类型
   * @param applyFlag 申请标记
   */
  public void searchCards(final Message msg, final boolean isRefresh, String key, String jobtype, String applyFlag) {
    // Unlike the two my-card queries, no user id is sent: the search is narrowed only by key,
    // jobtype and applyFlag.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
            .getCardSearchList(HttpRequestUtils.getSignatureHeader(appComponent.application()), key, jobtype, applyFlag)
            .compose(RxTransformers.<HttpTwoResult<List<CardDto>>>applyRetryTransformer(this, msg))
            .subscribe(new RxSubscriber<HttpTwoResult<List<CardDto>>>(errorHandler) {
              @Override
              public void onResponse(HttpTwoResult<List<CardDto>> result) {
                if (CheckUtils.isNotNull(result)) {
                  if (CheckUtils.isNotEmpty(result.getData())) {
                    // isRefresh is captured as a final parameter, so the code depends on the value
                    // at call time. For example, searchCards(msg, false, ...) returning three
                    // cards delivers code 1 with that three-item list in msg.obj.
                    if (isRefresh) {
                      msg.what = 0;
                      msg.obj = result.getData();
                      msg.deliver();
                    } else {
                      msg.what = 1;
                      msg.obj = result.getData();
                      msg.deliver();
                    }
                  } else {
                    // An empty search result on a later page also gives 100, the same code as a
                    // failed request.
                    msg.what = 100;
                    msg.deliver();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  /**
   * 卡工具:卡搜索时间段列表查询
   *
   * @param msg  携带消息
   * @param type 类型
   */
  public void loadCardSearchRanges(final Message msg, String type) {
    // The response is BaseJson, but isSuccess is not checked; only whether getData() is non-empty
    // decides between 0 and 100.
    appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
            .getCardSearchRangeList(HttpRequestUtils.getSignatureHeader(appComponent.application()), type)
            .compose(RxTransformers.<BaseJson<List<String>>>applyLoadingTransformer(this, msg))
            .subscribe(new RxSubscriber<BaseJson<List<String>>>(errorHandler) {
              // There is no isRefresh here, so a non-empty list always gets code 0 with the
              // strings in msg.obj.
              @Override
              public void onResponse(BaseJson<List<String>> t) {
                if (CheckUtils.isNotNull(t)) {
                  if (CheckUtils.isNotEmpty(t.getData())) {
                    msg.what = 0;
                    msg.obj = t.getData();
                    msg.deliver();
                  } else {
                    msg.what = 100;
                    msg.deliver();
                  }
                }
              }

              @Override
              public void onError(Throwable t) {
                // super.onError(t) runs before code 100 is delivered, as in the other queries.
                super.onError(t);
                msg.what = 100;
                msg.deliver();
              }
            });
  }

  @Override
  public void onDestroy() {
    // The parent cleanup runs first, then both fields are set to null, which ends use of every
    // query method.
    super.onDestroy();
    this.errorHandler = null;
    this.appComponent = null;
  }
}
