/*
 * Sends the user's plate, card and payment requests to the server and turns each reply into a
 * numbered result for the view. Every request method reads the user id stored under "id" and sends
 * it with a signature header through a Retrofit service taken from appComponent. Each method
 * reports through the Message it was given, so the caller must route on msg.what. Only
 * queryMonthPlates passes the id as a plain argument; the others serialize a request object into a
 * JSON body with appComponent.gson(). The BoCardDto that createBusiness delivers with code 0 is
 * the type the three pay methods take, so a caller can pass it straight on.
 */
package com.welrania.qt.mvp.presenter;

import com.welrania.qt.app.rx.RxTransformers;
import com.welrania.qt.mvp.model.CommonRepository;
import com.welrania.qt.mvp.model.api.RxSubscriber;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.api.service.PayService;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.MonthVehiclePlateDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.AppBoCardReq;
import com.welrania.qt.mvp.model.entity.payreq.PayCardOverageReq;
import com.welrania.qt.mvp.model.entity.payreq.PayCardReq;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.entity.req.BoCardCheckReq;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.HttpRequestUtils;

import io.reactivex.annotations.NonNull;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Drives the plate and card business flow: validity check, business creation, three payment routes
 * and the month-plate query. Each result is reported by setting msg.what to a code, optionally msg.obj,
 * then calling msg.deliver().
 */
public class QueryViolationsPresenter extends BasePresenter<CommonRepository> {
    /**
     * Passed to every RxSubscriber created below; onDestroy sets it to null.
     */
    private RxErrorHandler errorHandler;
    /**
     * Every request method reads this when it runs, for services, Gson, the application and the
     * signature header, so calling any of them after onDestroy throws NullPointerException.
     */
    private AppComponent appComponent;

    /**
     * Builds the CommonRepository for BasePresenter and keeps the error handler and the component
     * itself, because each request looks up its Retrofit service through the component when it
     * runs.
     */
    public QueryViolationsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.errorHandler = appComponent.rxErrorHandler();
        this.appComponent = appComponent;
    }

    /**
     * Calls BasePresenter's teardown first, then drops both stored references, after which this
     * presenter can start no more requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appComponent = null;
    }

    /**
     * @des 校验有效时间
     **/
    public void checkValidTime(final Message msg, CardDto card, String plateNo, String plateType, String validTime) {
        // Asks the server to check the card, plate, plate colour and validity time; the reply's
        // String data is never read, so only the code reaches the view.
        BoCardCheckReq req = new BoCardCheckReq();
        // The user id is read under the key "id" from appComponent.application(); every request in this
        // class repeats this lookup.
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        // card must be non-null: card.getCode() runs before the request is sent, so a null card
        // throws here and no request or code follows.
        req.setCardCode(card.getCode());
        req.setPlate(plateNo);
        req.setPlateColor(plateType);
        req.setValidTime(validTime);
        // req is serialized by appComponent.gson() and sent as a JSON body, alongside a signature
        // header built from appComponent.application().
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).checkTimeRequest(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<String> response) {

                        // A null response ends here without calling msg.deliver(), so the view gets no
                        // code.
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {
                                // Code 2 means the valid time was accepted, 1 means rejected. On
                                // rejection the server message is passed to msg.getTarget().showMessage first.
                                msg.what = 2;
                                msg.deliver();
                            } else {
                                msg.getTarget().showMessage(response.getMsg());
                                msg.what = 1;
                                msg.deliver();
                            }
                        }
                    }

                });
    }

    //创建业务
    public void createBusiness(final Message msg, String plate, String plateColor, String validTime, CardDto card) {
        // Fills the same fields as checkValidTime, but the parameters come in a different order:
        // plate, colour and validity time first, card last. Mixing up arguments between the two
        // calls would send the wrong values.
        AppBoCardReq req = new AppBoCardReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setPlate(plate);
        req.setPlateColor(plateColor);
        // A null card throws here, before anything is sent.
        req.setCardCode(card.getCode());
        req.setValidTime(validTime);
        // Goes through CommonService like checkValidTime; the BoCardDto in the reply is what the
        // pay methods later read with getBoCardCode().
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).createBusinessRequest(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<BoCardDto>>(errorHandler) {

                    @Override
                    public void onResponse(@NonNull BaseJson<BoCardDto> response) {

                        // Only success with non-null data produces code 0, with the BoCardDto in
                        // msg.obj.
                        if (CheckUtils.isNotNull(response)) {
                            if (response.isSuccess()) {
                                if (CheckUtils.isNotNull(response.getData())) {
                                    // queryMonthPlates also sets code 0 on success, so the
                                    // receiver has to know which request the Message belongs to.
                                    msg.what = 0;
                                    msg.obj = response.getData();
                                    msg.deliver();
                                }
                            } else {
                                // A failure passes the server message on but sets no code and
                                // never calls msg.deliver(); a success with null data is silent too.
                                msg.getTarget().showMessage(response.getMsg());
                            }
                        }
                    }

                });
    }

    /**
     * 微信支付
     */
    public void payByWeChat(final Message msg, BoCardDto boCardDto) {
        // Sends only the user id and boCardDto.getBoCardCode(); boCardDto must be non-null,
        // because the code is read before the request is built.
        PayCardReq req = new PayCardReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setBoCardCode(boCardDto.getBoCardCode());

        // Uses PayService rather than CommonService, as the other two pay methods do.
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).goWeChatPayRequestApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<WeChatResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<WeChatResponse> response) {

                        if (CheckUtils.isNotNull(response)) {

                            if (response.isSuccess()) {

                                // WeChat codes are 30 on success, with WeChatResponse in msg.obj,
                                // and 31 on failure.
                                msg.what = 30;
                                // Unlike createBusiness, this branch does not check the data for
                                // null, so code 30 can arrive with msg.obj null if the server
                                // reports success without data.
                                msg.obj = response.getData();
                                msg.deliver();

                            } else {
                                msg.getTarget().showMessage(response.getMsg());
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
    public void payByAliPay(final Message msg, BoCardDto boCardDto) {
        // Sends the same request as payByWeChat, but to goAliPayRequestApi; only the response type
        // and the codes differ.
        PayCardReq req = new PayCardReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setBoCardCode(boCardDto.getBoCardCode());
        appComponent.repositoryManager().obtainRetrofitService(PayService.class).goAliPayRequestApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<AliPayResponse>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<AliPayResponse> response) {

                        if (CheckUtils.isNotNull(response)) {

                            if (response.isSuccess()) {

                                // Alipay codes are 50 on success, with AliPayResponse in msg.obj,
                                // and 51 on failure. They are kept apart from the WeChat and
                                // wallet codes.
                                msg.what = 50;
                                // As with WeChat, a success without data still delivers 50, with
                                // msg.obj null.
                                msg.obj = response.getData();
                                msg.deliver();

                            } else {
                                msg.getTarget().showMessage(response.getMsg());
                                msg.what = 51;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * 钱包支付
     */
    public void payByWallet(final Message msg, BoCardDto boCardDto, String payPwd) {
        // PayCardOverageReq adds the payment password to the user id and bo card code that the
        // other two routes send.
        PayCardOverageReq req = new PayCardOverageReq();
        req.setUserId(DataHelper.getString(appComponent.application(), "id"));
        req.setBoCardCode(boCardDto.getBoCardCode());
        // payPwd is serialized as given; this method checks nothing about it before sending.
        req.setPayPwd(payPwd);

        appComponent.repositoryManager().obtainRetrofitService(PayService.class).goWalletPayRequestApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                HttpRequestUtils.createJsonBody(appComponent.gson().toJson(req)))
                .compose(RxTransformers.applyLoadingTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<String>>(errorHandler) {

                    @Override
                    public void onResponse(BaseJson<String> response) {

                        if (CheckUtils.isNotNull(response)) {

                            if (response.isSuccess()) {
                                // Wallet success carries no data in msg.obj, only a fixed text and
                                // code 20. Failure sets 21.
                                msg.getTarget().showMessage("钱包支付成功");
                                msg.what = 20;
                                msg.deliver();

                            } else {
                                // On failure the server message is shown in place of the fixed
                                // success text, then code 21 follows.
                                msg.getTarget().showMessage(response.getMsg());
                                msg.what = 21;
                                msg.deliver();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the user's month plates; unlike the other methods it sends no JSON body, only the
     * signature header and the user id as a direct argument.
     */
    public void queryMonthPlates(final Message msg) {
        appComponent.repositoryManager().obtainRetrofitService(CommonService.class).getMouthPlateAuthApi(HttpRequestUtils.getSignatureHeader(appComponent.application()),
                DataHelper.getString(appComponent.application(), "id"))
                .compose(RxTransformers.applyRetryTransformer(this, msg))
                .subscribe(new RxSubscriber<BaseJson<List<MonthVehiclePlateDto>>>(errorHandler) {
                    // Errors also reach the view as code 100, the same code as a failed or empty
                    // reply, so the view cannot tell a network error from having no plates.
                    @Override
                    public void onError(Throwable t) {
                        // super.onError(t) runs first, so RxSubscriber's own handling of t still
                        // happens before the code is delivered.
                        super.onError(t);

                        msg.what = 100;
                        msg.deliver();
                    }

                    @Override
                    public void onResponse(BaseJson<List<MonthVehiclePlateDto>> response) {

                        if (CheckUtils.isNotNull(response)) {

                            if (response.isSuccess()) {

                                // isNotEmpty picks the case: a list of two plates gives code 0
                                // with that list in msg.obj, while an empty list gives 100.
                                if(CheckUtils.isNotEmpty(response.getData())) {
                                    msg.what = 0;
                                    msg.obj = response.getData();
                                }else {
                                    msg.what = 100;
                                }

                            } else {
                                msg.what = 100;
                            }
                            // This single msg.deliver() serves every branch under a non-null response; a
                            // null response reports nothing.
                            msg.deliver();
                        }
                    }
                });
    }
}
