/*
 * Runs the pay, recharge, berth and balance requests for one screen, each in the same steps. A
 * method reads the stored user value from DataHelper, fills a request entity, turns it into a JSON
 * body with the component's Gson, and calls a Retrofit service with the signature header from
 * HttpRequestUtils. The call is composed with a transformer bound to this presenter and msg, and
 * is subscribed with an RxSubscriber that holds errorHandler. The response handler writes the
 * outcome into the same msg the caller passed in. The two fields are set in the constructor and
 * cleared in onDestroy, so no request method may run after onDestroy.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.SubscribePayRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.api.service.UserService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayArrearReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayParklotReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PaySectionReq;
import com.welrania.qt.mvp.model.entity.payreq.RechargeReq;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.entity.req.ParkingReserveInsertReq;
import com.welrania.qt.mvp.model.entity.req.PayMonthReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Presenter for paying parking sections, parking lots, arrears and monthly passes, for wallet
 * recharge, berth requests and the wallet balance. Every request builds a body, adds the signature
 * header, sends it, then writes a number into msg.what and calls msg.deliver(). The numbers are shared
 * across flows: wallet 20/21, WeChat 30/31, Alipay 50/51, arrears wallet 40/41, berth requests
 * 3/4. The receiver can tell flows apart only by which method it called.
 */
public class SubscribePayPresenter extends BasePresenter<SubscribePayRepository> {

    /**
     * Handed by reference to every RxSubscriber this class creates. A subscriber built before
     * onDestroy keeps its own reference after the field is nulled.
     */
    private RxErrorHandler errorHandler;
    /**
     * Source of the repository manager, the Gson instance and the application context used by
     * every method. After onDestroy sets it to null, any request method throws
     * NullPointerException at its first appComponent use, before anything is sent.
     */
    private AppComponent appComponent;

    /**
     * The repository comes from the component's repository manager and is given to BasePresenter.
     * The error handler and the component itself are taken from the same component, so all three
     * share one app graph.
     */
    public SubscribePayPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(SubscribePayRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * 查询余额
     */
    public void loadOverageTotal(Message msg) {
        // Uses the retry transformer, while the payment calls use the loading one. Only a
        // successful response writes 2 with the balance data. A failed or null response leaves msg
        // untouched and msg.deliver() is not called.
        appComponent.repositoryManager().obtainRetrofitService(UserService.class).getOverageTotal(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                DataHelper.getString(appComponent.application(), "id"))
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<OverageDto>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<OverageDto> baseJson) {
                        // A null response ends the callback here: the caller gets no code and no
                        // text for this request.
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                if (CheckUtils.isNotNull(baseJson)) {
                                    msg.what = 2;
                                    msg.obj = baseJson.getData();
                                    msg.deliver();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 买单费用钱包支付
     */
    public void paySectionByWallet(Message msg, String orderNumber, String parkCode, String pwd) {
        // The wallet section body carries four values: the stored user id under key "id",
        // orderNumber as the record code, parkCode as the postpaid code and pwd as the pay
        // password. pwd goes into the JSON body exactly as given, with no local check.
        PaySectionOverageReq overageReq = new PaySectionOverageReq();
        overageReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        overageReq.setRecordCode(orderNumber);
        overageReq.setBoPostpaidCode(parkCode);
        overageReq.setPayPwd(pwd);
        // Both branches pass a text to msg.getTarget().showMessage(...): a fixed one on success, the server's
        // message on failure. A null response sets neither 20 nor 21.
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userWalletPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    // Only onResponse is overridden, so a request that fails before a response
                    // arrives writes no code from this class. Any handling of that case is left to
                    // RxSubscriber and errorHandler.
                    @Override
                    public void onResponse(BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // The text is shown before what is set and msg.deliver() is
                                // called, so the view sees the toast text before it handles code
                                // 20.
                                msg.getTarget().showMessage("钱包支付成功");
                                msg.what = 20;
                                msg.deliver();
                            } else {
                                // The failure text is whatever the server put in msg, and may be
                                // null or empty; no fallback text is used.
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 21;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 买单费用支付宝支付
     */
    public void paySectionByAliPay(Message msg, String orderNumber, String parkNumber) {
        // Same body as the WeChat variant. Only the endpoint and the outcome pair differ: 50 with
        // the AliPayResponse in msg.obj, or 51 with the server message.
        PaySectionReq aliPayReq = new PaySectionReq();
        // Unlike the wallet variant, the body has no password field. It holds only the user id,
        // the record code and the postpaid code.
        aliPayReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        aliPayReq.setRecordCode(orderNumber);
        aliPayReq.setBoPostpaidCode(parkNumber);
        // The body and header are built in the same way as in the wallet call; only the service
        // method differs.
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userAliPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(aliPayReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // msg.obj is typed Object, so the receiver must cast it back to
                                // AliPayResponse for code 50.
                                msg.what = 50;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                // On failure msg.obj is not touched, so it still holds whatever
                                // the caller or an earlier use of this msg left there.
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 51;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 买单费用微信支付
     */
    public void paySectionByWeChat(Message msg, String orderNumber, String parkNumber) {
        // WeChat section payment writes 30 with the WeChatResponse in msg.obj, or 31 with the server
        // message.
        PaySectionReq paySectionReq = new PaySectionReq();
        paySectionReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        paySectionReq.setRecordCode(orderNumber);
        paySectionReq.setBoPostpaidCode(parkNumber);
        // The body is the same as in the Alipay section call; this call goes to userWeChatPayApi.
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userWeChatPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(paySectionReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<WeChatResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // For code 30 the receiver must cast msg.obj to WeChatResponse.
                                msg.what = 30;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 31;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * super.onDestroy() runs first, then both fields are nulled. Requests already in flight still
     * hold msg and their own errorHandler reference, so their callbacks can still deliver after
     * this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /********************* 停车场 *********************/

    /**
     * 钱包支付
     */
    public void payParklotByWallet(Message msg, String id, String orderNumber, String pwd) {
        // The parking-lot wallet body uses PayParklotOverageReq: the user id, orderNumber as the
        // pkin code and the pay password, with no postpaid code.
        PayParklotOverageReq overageReq = new PayParklotOverageReq();
        overageReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        overageReq.setBoPkinCode(orderNumber);
        overageReq.setPayPwd(pwd);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userParkLotWalletPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // The success text and the codes 20 and 21 are the same as in the
                                // section wallet payment.
                                msg.getTarget().showMessage("钱包支付成功");
                                msg.what = 20;
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 21;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 微信支付
     */
    public void payParklotByWeChat(Message msg, String id, String orderNumber) {
        // The parking-lot body holds only the user id and orderNumber as the pkin code, with no
        // password.
        PayParklotReq overageReq = new PayParklotReq();
        overageReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        overageReq.setBoPkinCode(orderNumber);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userParkLotWeChatPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<WeChatResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // The codes 30 and 31 and the shape of msg.obj match the section
                                // WeChat payment and the recharge and arrears WeChat calls.
                                msg.what = 30;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 31;
                                msg.deliver();
                            }
                        }
                    }
                });

    }

    /**
     * 支付宝支付
     */
    public void payParklotByAliPay(Message msg, String id, String orderNumber) {
        // This Alipay variant builds the same PayParklotReq as the WeChat lot payment and sends it
        // to userParkLotAliPayApi.
        PayParklotReq overageReq = new PayParklotReq();
        overageReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        overageReq.setBoPkinCode(orderNumber);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userParkLotAliPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(overageReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // For code 50 the receiver must cast msg.obj to AliPayResponse, as
                                // in the other Alipay flows.
                                msg.what = 50;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 51;
                                msg.deliver();
                            }

                        }
                    }
                });


    }

    /**
     * 申请占用车位
     */
    public void requestWrongCarBerth(Message msg, ParkingReserveInsertReq req) {
        // The caller's req is changed in place: userCode is read from storage under key
        // "userCode", not "id", and overwrites any value the caller set. If the caller reuses the
        // same object, it keeps this value.
        req.setUserCode(DataHelper.getString(appComponent.application(), "userCode"));
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .goWrongCarBerthRequest(HttpRequestUtils.getSignatureHeader(appComponent.application())
                        , HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Success puts nothing in msg.obj, so code 3 tells the receiver
                                // only that the request was accepted.
                                msg.what = 3;
                                msg.deliver();
                            } else {
                                // The failure text is shown before code 4 is delivered, in the
                                // same order as the payment failures.
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 4;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 预约停车
     */
    public void requestSubscribeCarBerth(Message msg, ParkingReserveInsertReq req) {
        // Same steps as requestWrongCarBerth, including the in-place userCode overwrite; only the
        // service method differs.
        req.setUserCode(DataHelper.getString(appComponent.application(), "userCode"));
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class)
                .goSubscribeCarBerthReuest(HttpRequestUtils.getSignatureHeader(appComponent.application())
                        , HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // The codes 3 and 4 match requestWrongCarBerth, so the receiver
                                // must remember which of the two berth requests it made.
                                msg.what = 3;
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 4;
                                msg.deliver();
                            }

                        }
                    }
                });

    }

    /**
     * 微信支付包月
     */
    public void payMonthByWeChat(Message msg, PayMonthReq req) {
        // The stored user id overwrites the userId the caller may have set in req. The rest of the
        // caller's PayMonthReq is sent unchanged.
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).goMouthWePayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {
                    @Override
                    public void onResponse(BaseJson<WeChatResponse> baseJson) {
                        // Here the failure text is stored in msg.str instead of being passed to
                        // msg.getTarget().showMessage(...). msg.deliver() is called once after either branch.
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // For code 30 msg.obj holds a WeChatResponse, as in the other
                                // WeChat flows. Only the failure path differs here.
                                msg.what = 30;
                                msg.obj = baseJson.getData();
                            } else {
                                msg.str = baseJson.getMsg();
                                msg.what = 31;
                            }
                            msg.deliver();
                        }
                    }
                });
    }

    /**
     * 支付宝支付包月
     */
    public void payMonthByAliPay(Message msg, PayMonthReq req) {
        // Same shape as payMonthByWeChat: the user id is written into req, 50/51 are the outcomes,
        // and failure text goes to msg.str.
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        // The request goes to goMouthAliPayApi with the same header and body steps as the WeChat
        // monthly call.
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).goMouthAliPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                msg.what = 50;
                                // For code 50 msg.obj holds an AliPayResponse. On code 51 msg.obj
                                // is left as it was.
                                msg.obj = baseJson.getData();
                            } else {
                                msg.str = baseJson.getMsg();
                                msg.what = 51;
                            }
                            msg.deliver();
                        }
                    }
                });
    }

    /**
     * 欠费钱包支付
     */
    public void payArrearsByWallet(Message msg, ArrayList orderList, String pwd) {
        // orderList is a raw ArrayList set as the arrear code list. Gson writes it as a JSON
        // array, so an empty list is sent as []. Nothing here checks its size or element types.
        PayArrearOverageReq payArrearOverageReq = new PayArrearOverageReq();
        payArrearOverageReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        payArrearOverageReq.setArrearCode(orderList);
        payArrearOverageReq.setPayPwd(pwd);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userArrearsForWallet(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(payArrearOverageReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<String> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Success delivers code 40 with no data in msg.obj. The codes 40
                                // and 41 are used only by this method.
                                msg.what = 40;
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 41;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 微信充值
     */
    public void rechargeByWeChat(Message msg, String rechargeMoney) {
        // rechargeMoney is put into the body as the caller's string, with no local parse or range
        // check. For example, "50" is sent as "50".
        RechargeReq payArrearIsAliWxReq = new RechargeReq();
        payArrearIsAliWxReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        payArrearIsAliWxReq.setRechargeMoney(rechargeMoney);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userWeChatRechargeApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(payArrearIsAliWxReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<WeChatResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Recharge reuses the WeChat codes 30 and 31, so a receiver that
                                // handles both payment and recharge must tell them apart by which
                                // method it called.
                                msg.what = 30;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 31;
                                msg.deliver();
                            }
                        }

                    }
                });

    }

    /**
     * 欠费支付宝支付
     */
    public void payArrearsByAliPay(Message msg, ArrayList<String> orderList) {
        // The arrears Alipay body has the user id and the arrear code list but no password, unlike
        // payArrearsByWallet.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        payArrearReq.setArrearCode(orderList);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userArrearsOverageForAliPayApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(payArrearReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Code 50 with an AliPayResponse in msg.obj, the same as every
                                // other Alipay flow here.
                                msg.what = 50;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 51;
                                msg.deliver();
                            }
                        }

                    }
                });


    }

    /**
     * 欠费微信支付
     */
    public void payArrearsByWeChat(Message msg, ArrayList<String> orderList) {
        // The body is built the same way as in payArrearsByAliPay; only the service method and the
        // response type differ.
        PayArrearReq payArrearReq = new PayArrearReq();
        payArrearReq.setUserId(DataHelper.getString(appComponent.application(), "id"));
        payArrearReq.setArrearCode(orderList);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userArrearsWeChatApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(payArrearReq)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<WeChatResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // Code 30 with a WeChatResponse in msg.obj, the same as every
                                // other WeChat flow here.
                                msg.what = 30;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 31;
                                msg.deliver();
                            }
                        }

                    }
                });

    }

    /**
     * 支付宝充值
     */
    public void rechargeByAliPay(Message msg, String rechargeMoney) {
        // The Alipay recharge body uses the same RechargeReq fields as rechargeByWeChat: the
        // stored user id and the unparsed amount string.
        RechargeReq req = new RechargeReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setRechargeMoney(rechargeMoney);
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).userAliPayRechargeApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> baseJson) {
                        if (CheckUtils.isNotNull(baseJson)) {
                            if (baseJson.isSuccess()) {
                                // For code 50 msg.obj holds an AliPayResponse, as in the Alipay
                                // payments, so a recharge outcome looks the same as a payment
                                // outcome to the receiver.
                                msg.what = 50;
                                msg.obj = baseJson.getData();
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(baseJson.getMsg());
                                msg.what = 51;
                                msg.deliver();
                            }
                        }

                    }
                });

    }
}
