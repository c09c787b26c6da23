/*
 * Pays for the monthly card described by the BoCardDto in the intent, using the wallet, Alipay or
 * WeChat, and shows the outcome on the same screen. Two presenters share one AppComponent:
 * MePresenter loads the wallet balance and QueryViolationsPresenter places payments. handleMessage
 * tells their replies apart by what and by isFromPresenter. The wallet path goes through a
 * password dialog to payByWallet. The Alipay and WeChat paths first get signed parameters from the
 * presenter (what 50 and 30), then launch the payment SDK through PayStarter. Success and failure
 * both end in showPayResult, whose paySuccess flag decides whether leaving the screen posts the
 * "pay_finish" event.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.alipay.AliPayParams;
import com.welrania.qt.alipay.PayStarter;
import com.welrania.qt.alipay.presenter.AliPayPresenter;
import com.welrania.qt.alipay.presenter.PayInfo;
import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.qt.mvp.model.entity.BoCardDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.model.event.UpdateEventMsg;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WeChatPayRequest;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WxPayManager;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;

public class CardPayActivity extends BaseActivity<QueryViolationsPresenter>
        implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_wallet)
    SuperTextView tvWallet;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.tv_valid_time)
    TextView tvValidTime;
    @BindView(R.id.lly_top)
    LinearLayout llyTop;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.sure)
    Button sure;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    /**
     * Read from the intent in initView; if the extra is absent it stays null, and then every
     * payment path stops without sending a request.
     */
    private BoCardDto boCardDto;
    /**
     * Wallet balance parsed from the what-2 reply; it stays 0 until that reply arrives, so a
     * wallet payment attempted earlier is refused for any positive amount.
     */
    private float balance;
    /**
     * Second presenter, created in createPresenter beside mPresenter and destroyed by hand in
     * onDestroy.
     */
    private MePresenter mePresenter;
    /**
     * Set only by showPayResult; when true, the title-bar back action and the sure button post
     * "pay_finish" before finishing.
     */
    private boolean paySuccess;

    /**
     * Shows the price as passed in and pays once the password is fully entered; img_delete closes
     * the dialog without paying.
     */
    private void showPasswordDialog(String price) {
        AlertDialogCustom dialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_input_pwd_layout).show();
        ImageView img_delete = (ImageView) dialog.getView(R.id.img_delete);
        img_delete.setOnClickListener(view -> {
            dialog.dismiss();
        });
        TextView tv_price = (TextView) dialog.getView(R.id.tv_price);
        tv_price.setText("￥" + price);
        PayPsdInputView passwordView = (PayPsdInputView) dialog.getView(R.id.password);
        passwordView.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                ToastUtils.show("两次密码输入不同,请重新输入");
                passwordView.cleanPsd();
            }

            @Override
            public void onEqual(String psd) {
                ToastUtils.show("两次密码输入密码相同");
                passwordView.setComparePassword("");
                passwordView.cleanPsd();
            }

            @Override
            public void inputFinished(String inputPsd) {
                // Stores the entry as the compare value. With a card present it then closes the
                // dialog and sends the wallet payment with the typed password; without a card it
                // only logs, and the dialog stays open.
                passwordView.setComparePassword(inputPsd);
                if (CheckUtils.isNotNull(boCardDto)) {
                    dialog.dismiss();
                    mPresenter.payByWallet(Message.obtain(CardPayActivity.this, QueryViolationsPresenter.class), boCardDto, inputPsd);
                } else {
                    LogUtils.debugInfo("boCardDto为null");
                }
            }
        });
    }

    /**
     * Each payment row gets two listeners. The first calls a with the inverse of getCbisChecked;
     * the second, on checked true, calls a(true) on its own row and a(false) on the other two. The
     * wallet row alone also gets an initial a(true) call, and pay() tests the rows in the order
     * wallet, Alipay, WeChat.
     */
    private void initPayTypeCheckBoxes() {

        // 余额支付
        tvWallet.a(true);
        tvWallet.a(v -> {
            v.a(!v.getCbisChecked());
        });
        tvWallet.a((SuperTextView.p) (button, checked) -> {
            if (checked) {
                tvWallet.a(true);
                tvAplay.a(false);
                tvWechat.a(false);
            } else {
                tvWallet.a(false);
            }
        });

        // 支付宝支付
        tvAplay.a(v -> {
            v.a(!v.getCbisChecked());
        });
        tvAplay.a((SuperTextView.p) (button, checked) -> {
            if (checked) {
                tvAplay.a(true);
                tvWallet.a(false);
                tvWechat.a(false);
            } else {
                tvAplay.a(false);
            }
        });

        // 微信支付
        tvWechat.a(v -> {
            v.a(!v.getCbisChecked());
        });
        tvWechat.a((SuperTextView.p) (button, checked) -> {
            if (checked) {
                tvWechat.a(true);
                tvWallet.a(false);
                tvAplay.a(false);
            } else {
                tvWechat.a(false);
            }
        });
    }

    private void pay() {
        // Repeat taps inside ClickDebounce's window are ignored, so one tap sends one request.
        if (ClickDebounce.isFastClick()) return;

        if (tvWallet.getCbisChecked()) {
            // A non-numeric amount makes parseFloat throw. Example: pay money "30.00"
            // against a balance of 25.5 is refused.
            if (!CheckUtils.isNotNull(boCardDto) || !CheckUtils.isNotEmpty(boCardDto.getPayMoney())) return;
            float payMoney = Float.parseFloat(boCardDto.getPayMoney());
            // Equal amounts pass: paying 25.5 against a balance of 25.5 opens the dialog.
            if (payMoney > balance) {
                ArtUtils.makeText("余额不足,请充值");
                return;
            }
            // The dialog shows the parsed float, so "30.00" appears as 30.0.
            showPasswordDialog(String.valueOf(payMoney));
        } else if (tvAplay.getCbisChecked()) {
            if (CheckUtils.isNotNull(boCardDto)) {
                // Only asks the presenter for order parameters; the SDK starts later, when the
                // what-50 reply reaches handleMessage.
                mPresenter.payByAliPay(Message.obtain(this, QueryViolationsPresenter.class), boCardDto);
            }
        } else if (tvWechat.getCbisChecked()) {
            if (CheckUtils.isNotNull(boCardDto)) {
                // Same two-step flow; the SDK starts on the what-30 reply.
                mPresenter.payByWeChat(Message.obtain(this, QueryViolationsPresenter.class), boCardDto);
            }
        } else {
            ArtUtils.makeText("请选择支付方式");
        }
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            // After a success the back action also posts "pay_finish" to EventBus for subscribers
            // to that tag; otherwise it just finishes.
            if (paySuccess) {
                EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_card_pay;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titleBar.setListener(this);
        initPayTypeCheckBoxes();
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when the key is missing, leaving boCardDto null.
            boCardDto = (BoCardDto) intent.getSerializableExtra("boCardDto");
        }
        if (CheckUtils.isNotNull(boCardDto)) {
            if (CheckUtils.isNotEmpty(boCardDto.getPayMoney())) {
                btPlay.setText(boCardDto.getPayMoney() + "元　　确认支付");
            }

            if (CheckUtils.isNotEmpty(boCardDto.getInvalidTime())) {
                // Builds the validity line from two appended pieces, each followed by its own
                // colour.
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.appendText("月卡有效期至");
                spanUtils.setColor(Color.parseColor("#555555"));
                spanUtils.appendText(boCardDto.getInvalidTime());
                spanUtils.setColor(Color.parseColor("#469FD8"));
                tvValidTime.setText(spanUtils.build());
            }
        }
        // Requests the wallet balance, which comes back as what 2 from MePresenter; initView
        // relies on createPresenter having already set mePresenter.
        mePresenter.loadOverage(Message.obtain(this, MePresenter.class));
    }

    @OnClick({R.id.bt_play, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                pay();
                break;
            case R.id.sure:
                // After a success this button leaves the screen; after a failure it retries with
                // the current payment choice.
                if (paySuccess) {
                    EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
                    finish();
                } else {
                    pay();
                }
                break;
        }
    }

    @Override
    public QueryViolationsPresenter createPresenter() {
        // One AppComponent feeds both presenters; it is kept in appManager and dropped in
        // onDestroy.
        appManager = ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(appManager);
        return new QueryViolationsPresenter(appManager);
    }

    private AppComponent appManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mePresenter != null) {
            mePresenter.onDestroy();
            mePresenter = null;
        }
        if (appManager != null) appManager = null;
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 2:
                // what 2 counts only when it comes from MePresenter; an empty OveragePrice leaves
                // both balance and the label unchanged.
                if (message.isFromPresenter(MePresenter.class)) {
                    OverageDto overageDto = (OverageDto) message.obj;
                    if (CheckUtils.isNotNull(overageDto)) {
                        if (CheckUtils.isNotEmpty(overageDto.getOveragePrice())) {
                            // A non-numeric balance string makes parseFloat throw here.
                            balance = Float.parseFloat(overageDto.getOveragePrice());
                            tvWallet.a("(余额：" + overageDto.getOveragePrice() + ")");
                        }
                    } else {
                        LogUtils.debugInfo("获取钱包数据为空");
                    }
                }
                break;
            case 20:
                // 20 and 21 are accepted from either presenter without a source check; 20 shows
                // success and 21 failure.
                showPayResult(true);
                break;
            case 21:
                showPayResult(false);
                break;
            case 30:
                // 30 and 50 carry signed order data and are acted on only when they come from
                // QueryViolationsPresenter.
                if (message.isFromPresenter(QueryViolationsPresenter.class)) {
                    payWithWeChat((WeChatResponse) message.obj);
                }
                break;
            case 50:
                if (message.isFromPresenter(QueryViolationsPresenter.class)) {
                    payWithAliPay((AliPayResponse) message.obj);
                }
                break;
        }
    }

    /**
     * Copies the presenter's signed WeChat fields into a WeChatPayRequest and starts it through
     * PayStarter. Success and error both go to showPayResult, while cancel only shows a toast and
     * leaves the payment form visible for another try.
     */
    private void payWithWeChat(WeChatResponse payReq) {
        WxPayManager api = WxPayManager.getInstance(this, "YOUR_WECHAT_APP_ID");
        WeChatPayRequest request = new WeChatPayRequest();
        request.setTimestamp(payReq.getTimestamp());
        request.setSign(payReq.getSign());
        request.setPrepayId(payReq.getPrepayid());//预支付交易会话ID
        request.setPartnerId(payReq.getPartnerid());//商户号
        request.setAppId("YOUR_WECHAT_APP_ID");
        request.setNonceStr(payReq.getNoncestr());
        request.setPackageValue(payReq.getPackages());
        PayStarter.start(api, this, request, new PayCallback() {
            @Override
            public void onSuccess() {
                showMessage("支付成功");
                showPayResult(true);
            }

            @Override
            public void onError() {
                showMessage("支付失败");
                showPayResult(false);
            }

            @Override
            public void cancel() {
                showMessage("支付取消");
            }
        });
    }


    private void payWithAliPay(AliPayResponse aliResponse) {
        AliPayPresenter api = new AliPayPresenter();
        PayInfo payInfo = new PayInfo();
        String orderParam = AliPayParams.buildOrderString(aliResponse);
        String sign = aliResponse.getSign();
        // Appends the signature and its type, each quoted, to the order string: order "a=1", sign
        // "S" and type "T" give a=1&sign="S"&sign_type="T".
        String payParams = orderParam + "&sign=" + "\"" + sign + "\"&sign_type=\"" + aliResponse.getSign_type() + "\"";
        payInfo.setPayParams(payParams);
        // Same callbacks as the WeChat path; cancel changes no state.
        PayStarter.start(api, this, payInfo, new PayCallback() {
            @Override
            public void onSuccess() {
                showMessage("支付成功");
                showPayResult(true);
            }

            @Override
            public void onError() {
                showMessage("支付失败");
                showPayResult(false);
            }

            @Override
            public void cancel() {
                showMessage("支付取消");
            }
        });
    }

    /**
     * Swaps the payment form (llyTop) for the result panel (llyBottom) and records the outcome in
     * paySuccess; a failure sets it back to false.
     */
    private void showPayResult(boolean isSuc) {
        llyTop.setVisibility(View.GONE);
        llyBottom.setVisibility(View.VISIBLE);
        if (isSuc) {
            paySuccess = true;
            imgStatus.setImageResource(R.drawable.me_true);
            tvResult.setText("支付成功");
            if (CheckUtils.isNotEmpty(boCardDto.getPayMoney())) {
                tvPrice.setText("(支付" + boCardDto.getPayMoney() + "元)");
                // "update_money" is posted only when the wallet paid a non-empty amount. An empty
                // amount shows "(支付0元)" and posts nothing.
                if (tvWallet.getCbisChecked()) EventBus.getDefault().post(new UpdateEventMsg(boCardDto.getPayMoney()), "update_money");
            } else {
                tvPrice.setText("(支付0元)");
            }
            sure.setText("完　成");
        } else {
            paySuccess = false;
            // On failure the sure button is relabelled for a retry, and onViewClicked then calls
            // pay() again.
            sure.setText("重新支付");
            imgStatus.setImageResource(R.drawable.me_false);
            tvResult.setText("支付失败");
        }
    }
}
