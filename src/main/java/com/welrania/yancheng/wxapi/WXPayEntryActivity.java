package com.welrania.yancheng.wxapi;

import com.welrania.qt.mvp.ui.easypay.wechatpay.WXPayEntryBaseActivity;

/**
 * WeChat opens <manifest package>.wxapi.WXPayEntryActivity to hand back a pay result.
 */
public class WXPayEntryActivity extends WXPayEntryBaseActivity {

    @Override
    public String getAppId() {
        return "";
    }
}
