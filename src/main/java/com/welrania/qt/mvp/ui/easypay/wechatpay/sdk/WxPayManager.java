/*
 * Singleton wrapper around the SDK's IWXAPI that starts an app payment and later reports its
 * outcome. startPay stores the PayCallback in a static field and checks that the app is installed
 * and recent enough. It also requires every request field to be non-empty before it sends a
 * PayReq. If a check fails, it calls onError and sends nothing. The result arrives separately:
 * WXPayEntryBaseActivity passes the response code to onPayResult, which dispatches to the stored
 * callback and then clears it. A callback therefore fires only if startPay ran before the response
 * came back.
 */
package com.welrania.qt.mvp.ui.easypay.wechatpay.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.qt.mvp.ui.easypay.base.PayHandler;

import me.jessyan.art.utils.LogUtils;

public class WxPayManager implements PayHandler<WeChatPayRequest> {
    /**
     * Static so the callback set in startPay is still there when the response reaches onPayResult.
     * A later startPay replaces it.
     */
    private static PayCallback payCallback;
    private static WxPayManager instance;
    private IWXAPI api;
    private WeChatPayRequest handler;

    private WxPayManager(Activity context, String appId) {
        // The API is built on the application context, so the singleton keeps no reference to the
        // activity it was given.
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(appId);
    }

    /**
     * 判断微信支付是否可以使用
     */
    private boolean isWxPayAvailable() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 获取单例
     *
     * @param appId   微信支付的appId
     */
    public static WxPayManager getInstance(Activity context, String appId) {
        // Only the first call's context and appId are used. Later calls return the existing
        // instance unchanged, whatever appId they pass.
        if (instance == null) {
            synchronized (WxPayManager.class) {
                if (instance == null) {
                    instance = new WxPayManager(context, appId);
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    @Override
    public void startPay(Activity activity, WeChatPayRequest handler, PayCallback callback) {
        this.handler = handler;
        payCallback = callback;
        // Availability is checked before the request fields, so a missing or outdated app reports
        // onError even for a complete request.
        if (!isWxPayAvailable()) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        if (this.handler == null
                || TextUtils.isEmpty(this.handler.getAppId())
                || TextUtils.isEmpty(this.handler.getPartnerId())
                || TextUtils.isEmpty(this.handler.getPrepayId())
                || TextUtils.isEmpty(this.handler.getPackageValue())
                || TextUtils.isEmpty(this.handler.getNonceStr())
                || TextUtils.isEmpty(this.handler.getTimeStamp())
                || TextUtils.isEmpty(this.handler.getSign())) {
            if (callback != null) {
                callback.onError();
                LogUtils.debugInfo("微信支付服务器返回的某些值为null导致支付失败");
            }
            return;
        }
        PayReq payReq = new PayReq();
        payReq.appId = this.handler.getAppId();
        payReq.partnerId = this.handler.getPartnerId();
        payReq.prepayId = this.handler.getPrepayId();
        payReq.packageValue = this.handler.getPackageValue();
        payReq.nonceStr = this.handler.getNonceStr();
        payReq.timeStamp = this.handler.getTimeStamp();
        payReq.sign = this.handler.getSign();
        api.sendReq(payReq);
    }

    /**
     * Maps ERR_OK to onSuccess, ERR_COMM to onError and ERR_USER_CANCEL to cancel. Any other code
     * triggers no callback, but the callback is still cleared, so each payment reports at most
     * once.
     */
    public void onPayResult(int code) {
        if (payCallback == null) {
            return;
        }
        if (code == BaseResp.ErrCode.ERR_OK) {
            payCallback.onSuccess();
        } else if (code == BaseResp.ErrCode.ERR_COMM) {
            payCallback.onError();
            LogUtils.debugInfo("微信支付error_code错误------->" + code);
        } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            payCallback.cancel();
            LogUtils.debugInfo("微信支付error_code取消------->" + code);
        }
        payCallback = null;
    }
}
