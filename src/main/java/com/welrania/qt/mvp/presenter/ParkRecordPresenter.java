/*
 * Loads the user's parking history for several record screens and deletes orders. Every list query
 * sends a signature header and the user id stored under "id". All but the street-side detail query
 * also send a start and end date, compose the retry transformer, and map the reply to codes: 0 for
 * a refresh, 1 for loading more, 100 for an empty list or a failed request. Street-side details
 * use code 0 or show a fixed text, and deleteOrder posts a JSON body and delivers 101 on success.
 * The AppComponent and RxErrorHandler are set in the constructor and nulled in onDestroy, so all
 * calls must come before it.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.ParkRecordRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.HttpTwoResult;
import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.model.entity.OrderInfoDto;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.model.entity.req.DeleteOrderReq;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class ParkRecordPresenter extends BasePresenter<ParkRecordRepository> {
    /**
     * Given to every RxSubscriber; the date-range queries also override onError to deliver 100
     * after it runs.
     */
    private RxErrorHandler errorHandler;
    /**
     * Supplies the CommonService, the Gson instance and the application for headers and the stored
     * "id"; nulled in onDestroy.
     */
    private AppComponent appComponent;

    public ParkRecordPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ParkRecordRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 路内停车记录详情
     *
     * @param message
     * @param auth_id
     */
    public void loadRoadDetails(Message message, String auth_id) {
        // Sends the "id" value read through DataHelper.getString together with auth_id.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getRoadDetails(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        auth_id)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<SectionRecordDetailDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<SectionRecordDetailDto>> rsp) {
                        // Only a successful reply with a non-empty list delivers code 0 with the
                        // SectionRecordDetailDto list. A failed or null reply delivers nothing and
                        // shows nothing, and this query has no onError override.
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                List<SectionRecordDetailDto> list = rsp.getData();
                                if (CheckUtils.isNotEmpty(list)) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    // An empty list shows a fixed text and never calls
                                    // message.deliver(), so no code reaches the view.
                                    message.getTarget().showMessage("没有停车记录详情");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 已失效包月记录
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadMonthInvalidRecords(Message message, boolean isRefresh, String startDate, String endDate) {
        // Same request shape as every date-range query here: the header, the stored "id", then
        // startDate and endDate in that order.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getMouthInValidApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<MonthVehicleRecordDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<MonthVehicleRecordDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            // Unlike loadRoadDetails, rsp.isSuccess() is not consulted; the code
                            // depends only on whether the data is non-empty. For example,
                            // isRefresh false with three records sets code 1, puts the list in
                            // obj, and reaches the single deliver below.
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                } else {
                                    message.what = 1;
                                }
                                message.obj = rsp.getData();
                            } else {
                                message.what = 100;
                            }
                            // One deliver covers all three codes; obj is only set on the data
                            // branch.
                            message.deliver();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // After the error handler sees t, code 100 is delivered, so failure and
                        // empty results look the same to the view.
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    /**
     * 有效包月记录
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadMonthValidRecords(Message message, boolean isRefresh, String startDate, String endDate) {
        // Identical to loadMonthInvalidRecords apart from the endpoint, which returns the valid
        // monthly records.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getMouthValidApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<MonthVehicleRecordDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<MonthVehicleRecordDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            // Handled the same way as the invalid query: 0 or 1 with data, 100
                            // when empty, then a single message.deliver().
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                } else {
                                    message.what = 1;
                                }
                                message.obj = rsp.getData();
                            } else {
                                message.what = 100;
                            }
                            message.deliver();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // As in the invalid query, a failing request ends with code 100 after the
                        // error handler.
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    /**
     * 停车场记录列表
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadParkLotRecords(Message message, boolean isRefresh, String startDate, String endDate) {
        // Parking-lot records come back in HttpTwoResult rather than BaseJson, and only getData()
        // is read from it.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getParkLotList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<HttpTwoResult<List<ParklotRecordHisPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(HttpTwoResult<List<ParklotRecordHisPageDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            // Each branch delivers on its own, with the same outcome as the
                            // monthly queries: 0, 1 or 100.
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 1;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                message.what = 100;
                                message.deliver();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failing request also ends with 100, so the view sees the same code as
                        // for an empty page.
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    /**
     * 路内停车历史记录列表
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadSectionRecords(Message message, boolean isRefresh, String startDate, String endDate) {
        // Street-side history, again wrapped in HttpTwoResult and handled like the parking-lot
        // records.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getLoadParkList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<HttpTwoResult<List<SectionRecordHisPageDto>>>(errorHandler) {
                    @Override
                    public void onResponse(HttpTwoResult<List<SectionRecordHisPageDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 1;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                message.what = 100;
                                message.deliver();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    /**
     * 所有未支付订单
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadUnpaidList(Message message, boolean isRefresh, String startDate, String endDate) {
        // Unpaid orders use BaseJson<List<OrderInfoDto>>, the same reply type as loadAllRecords.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getUnpaidList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<OrderInfoDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<OrderInfoDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            // A reply flagged unsuccessful but holding data still counts as a
                            // result, since only the list is checked.
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 1;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                message.what = 100;
                                message.deliver();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // After this, calling any method here would dereference the null appComponent and throw
        // NullPointerException.
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * 查询所有订单
     *
     * @param message
     * @param isRefresh true:刷新 false:下拉加载
     * @param startDate 起始时间
     * @param endDate   结束时间
     */
    public void loadAllRecords(Message message, boolean isRefresh, String startDate, String endDate) {
        // All orders use the same request and code scheme as loadUnpaidList, differing only in the
        // endpoint.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .getAllRecordList(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                        DataHelper.getString(appComponent.application(), "id"),
                        startDate,
                        endDate)
                .compose(RxTransformers.applyRetryTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<List<OrderInfoDto>>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<List<OrderInfoDto>> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (CheckUtils.isNotEmpty(rsp.getData())) {
                                if (isRefresh) {
                                    message.what = 0;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                } else {
                                    message.what = 1;
                                    message.obj = rsp.getData();
                                    message.deliver();
                                }
                            } else {
                                message.what = 100;
                                message.deliver();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        message.what = 100;
                        message.deliver();
                    }
                });
    }

    /**
     * 删除订单
     *
     * @param message
     * @param orderInfoDto
     */
    public void deleteOrder(Message message, OrderInfoDto orderInfoDto) {
        // orderInfoDto must not be null. Only its id and type are copied into the request, which
        // Gson then turns into the JSON body.
        DeleteOrderReq deleteOrderReq = new DeleteOrderReq();
        deleteOrderReq.setId(orderInfoDto.getId());
        deleteOrderReq.setType(orderInfoDto.getType());
        // Composes the loading transformer rather than the retry transformer used by the list
        // queries.
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).userDeleteRequest(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(deleteOrderReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, message))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<String> rsp) {
                        if (CheckUtils.isNotNull(rsp)) {
                            if (rsp.isSuccess()) {
                                // Code 101 is delivered without obj; a null reply delivers and
                                // shows nothing.
                                message.what = 101;
                                message.deliver();
                            } else {
                                // On failure a fixed text goes to message.getTarget().showMessage(); no code is
                                // delivered, so the list stays as it is.
                                message.getTarget().showMessage("删除失败");
                            }
                        }
                    }
                });
    }
}
