/*
 * Pays for the PayMonthReq built by MouthNightOrderActivity, shows its amount and lets the user
 * choose Alipay (payType 1) or WeChat (payType 2). The pay button asks SubscribePayPresenter for a
 * signed order. handleMessage takes what 50 (an Alipay response) or what 30 (a WeChat response)
 * and passes it to PayStarter; for what 31 and 51 it shows msg.str in a tip dialog. The payment
 * callback opens MouthPayResultActivity with the outcome and closes this page. A MePresenter is
 * created next to the main presenter and released in onDestroy.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.entity.req.PayMonthReq;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WeChatPayRequest;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WxPayManager;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.qt.alipay.AliPayParams;
import com.welrania.qt.alipay.PayStarter;
import com.welrania.qt.alipay.presenter.AliPayPresenter;
import com.welrania.qt.alipay.presenter.PayInfo;
import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * 夜间包月 用户下单支付
 */
public class MouthUserPayActivity extends BaseActivity<SubscribePayPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.needPay)
    TextView needPay;
    @BindView(R.id.needPayLayout)
    LinearLayout needPayLayout;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.bt_play)
    SuperButton btPlay;

    // 1 支付宝，2 微信
    private int payType = 1;

    /**
     * Read from the intent in initData. A pay request is sent only when this is non-null, so
     * openResultPage, which runs only after such a request, can read it directly.
     */
    private PayMonthReq payRequest;

    private me.jessyan.art.di.component.AppComponent appComponent;
    private MePresenter mePresenter;

    /**
     * Each row passes img_xz to its own b and img_wxz to the other row's b, then sets payType.
     * Until a row is tapped, payType stays 1.
     */
    private void bindPayTypeSelectors(){
        tvAplay.a(v -> {
            tvAplay.b(R.drawable.img_xz);
            tvWechat.b(R.drawable.img_wxz);
            payType = 1;
        });
        tvWechat.a(v -> {
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_xz);
            payType = 2;
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);

        if (getIntent() != null) {
            getIntent().getIntExtra("fromPage",0);
            payRequest = (PayMonthReq) getIntent().getSerializableExtra("");
            if (CheckUtils.isNotNull(payRequest)) {
                // The amount shown is the same string that goes into the request.
                needPay.setText(payRequest.getPayMoney());
            }
        }
        bindPayTypeSelectors();
    }

    @Override
    public SubscribePayPresenter createPresenter() {
        // appComponent and mePresenter are set here, alongside the presenter the base class
        // receives, and onDestroy releases them.
        appComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(appComponent);
        return new SubscribePayPresenter(appComponent);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every reply hides the loading dialog first, so the dialog opened by onViewClicked closes
        // on both success and error.
        hideLoading();
        String message = msg.str;
        switch (msg.what) {
            case 50:
                // The isFromPresenter check lets only replies tagged with SubscribePayPresenter
                // start a payment.
                if (msg.isFromPresenter(SubscribePayPresenter.class)) {
                   startAliPay((AliPayResponse) msg.obj);
                }
                break;
            case 30:
                if (msg.isFromPresenter(SubscribePayPresenter.class)) {
                    startWeChatPay(((WeChatResponse) msg.obj));
                }
                break;
            case 31:
            case 51:
                // Both error codes show the presenter's text, and neither button does anything
                // beyond closing the dialog.
                DialogUtils2.showTipDialog(this, message, new DialogUtils2.DialogCallback() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_mouith_user_pay;
    }

    @Override
    public void showMessage(String msg) {
        me.jessyan.art.utils.ArtUtils.makeText(this, msg);

    }

    @Override
    public void onClicked(View v, int action, String title) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mePresenter is not the base class's presenter, so it is destroyed here by hand.
        if (mePresenter != null) {
            mePresenter.onDestroy();
            mePresenter = null;
        }
        if (appComponent != null) {
            appComponent = null;
        }
    }

    @OnClick({R.id.bt_play})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.bt_play) {
            // isFastClick adds to the binding's own debounce, so repeated taps do not create
            // several orders.
            if (ClickDebounce.isFastClick()) return;
            showLoading();
            if (payType == 1) {
                if (CheckUtils.isNotNull(payRequest)) {
                    presenter.payMonthByAliPay(Message.obtain(MouthUserPayActivity.this, SubscribePayPresenter.class), payRequest);
                }
            } else if (payType == 2) {
                if (CheckUtils.isNotNull(payRequest)) {
                    presenter.payMonthByWeChat(Message.obtain(MouthUserPayActivity.this, SubscribePayPresenter.class), payRequest);
                }
            }
        }
    }

    private void startWeChatPay(WeChatResponse sign) {
        String APP_ID = "";


        // The WeChat request copies the signed fields one to one from the server response,
        // together with the same APP_ID passed to the manager.
        final WxPayManager wxPayManager = WxPayManager.getInstance(MouthUserPayActivity.this, APP_ID);
        WeChatPayRequest request = new WeChatPayRequest();
        request.setTimestamp(sign.getTimestamp());
        request.setSign(sign.getSign());
        request.setPrepayId(sign.getPrepayid());
        request.setPartnerId(sign.getPartnerid());
        request.setAppId(APP_ID);
        request.setNonceStr(sign.getNoncestr());
        request.setPackageValue(sign.getPackages());

        // Success and error both open the result page and then finish. Cancel only shows a message
        // and keeps this page open, so the user can pay again.
        PayStarter.start(wxPayManager, this, request, new PayCallback() {
            @Override
            public void onSuccess() {
                openResultPage(true);
                showMessage("");
                finish();
            }

            @Override
            public void onError() {
                showMessage("");
                openResultPage(false);
                finish();
            }

            @Override
            public void cancel() {
                showMessage("");
            }
        });
    }




    private void startAliPay(AliPayResponse sign) {
        AliPayPresenter aliPayPresenter = new AliPayPresenter();
        PayInfo payInfo = new PayInfo();
        // The order string from AliPayParams is followed by the response's sign and sign_type,
        // each written as key="value" and joined with "&".
        payInfo.setPayParams(AliPayParams.buildOrderString(sign) + "&sign=\"" + sign.getSign() + "\"&sign_type=\"" + sign.getSign_type() + "\"");

        // Same callback flow as WeChat: a finished payment moves on to the result page, and a
        // cancel stays here.
        PayStarter.start(aliPayPresenter, this, payInfo, new PayCallback() {
            @Override
            public void onSuccess() {
                openResultPage(true);
                showMessage("");
                finish();
            }

            @Override
            public void onError() {
                openResultPage(false);
                showMessage("");
                finish();
            }

            @Override
            public void cancel() {
                showMessage("");
            }
        });
    }

    private void openResultPage(boolean result) {
        // MouthPayResultActivity reads "result". "payMoney" is sent along with it.
        me.jessyan.art.utils.ArtUtils.startActivity(new Intent(this, MouthPayResultActivity.class).putExtra("result", result).putExtra("payMoney", payRequest.getPayMoney()));
    }

}
