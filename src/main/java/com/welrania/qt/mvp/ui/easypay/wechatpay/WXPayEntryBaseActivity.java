/*
 * Base activity that receives results coming back from the payment SDK. Each launch and each new
 * intent is handed to the shared WxPayManager's IWXAPI, which then calls onReq or onResp.
 * Subclasses supply the app id, which is only used if the manager does not exist yet.
 */
package com.welrania.qt.mvp.ui.easypay.wechatpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WxPayManager;

public abstract class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    public abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxPayManager.getInstance(this, getAppId()).getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the latest intent when this activity instance is
        // reused.
        setIntent(intent);
        WxPayManager.getInstance(this, getAppId()).getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response
        if (resp.getType() == 5) {
            // The manager turns errCode into a call on the stored PayCallback. The activity then
            // closes itself, since its only job was to receive this response.
            WxPayManager.getInstance(this, getAppId()).onPayResult(resp.errCode);
            finish();
        }
    }

}
