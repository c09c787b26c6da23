/*
 * Screen where the user settles one parking bill or a batch of arrears. initData reads the parking
 * record, the postpaid bill, the source flag fromPage and the arrears ids from the intent, shows
 * the amounts and asks MePresenter for the wallet balance. Tapping one of five method rows sets
 * payMethod, and bt_play dispatches on it. The wallet path checks the balance and asks for a
 * password before calling SubscribePayPresenter, while Alipay and WeChat first request an order
 * from it. Presenter replies arrive in handleMessage keyed by msg.what, and order replies are
 * handed to PayStarter with the matching SDK. SDK success and message 20 both post a pay_finish
 * event on EventBus and close the page.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WeChatPayRequest;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WxPayManager;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.PayPsdInputView;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

/**
 * 支付
 */
public class UserPayActivity extends BaseActivity<SubscribePayPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {
    /**
     * Holds the last full entry from the password dialog. It is replaced in inputFinished and read
     * by the sure button when a wallet payment is sent.
     */
    private String password = "";
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.tv_wallet)
    SuperTextView tvWallet;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.tv_unionpay)
    SuperTextView tvUnionpay;
    @BindView(R.id.tv_onepay)
    SuperTextView tvOnepay;
    /**
     * Both come from intent extras and stay null if those extras are absent. Every fromPage 0
     * payment branch checks them before use.
     */
    private ParkingRecordCacheDto parkRecord;
    private BoPostpaidDto boPostpaid;
    /**
     * walletBalance starts at 0 and is set only when MePresenter's reply (what 2) arrives.
     * payMoney is parsed from the bill, and the two are compared before a wallet payment.
     */
    private float walletBalance;
    private float payMoney;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.plate)
    TextView plate;
    @BindView(R.id.readyPayLayout)
    LinearLayout readyPayLayout;
    @BindView(R.id.tvAlreadyPay)
    TextView tvAlreadyPay;
    @BindView(R.id.payTime)
    TextView payTime;
    @BindView(R.id.needPayLayout)
    LinearLayout needPayLayout;
    @BindView(R.id.needPay)
    TextView needPay;
    @BindView(R.id.parkInTime)
    TextView parkInTime;
    @BindView(R.id.nowTime)
    TextView nowTime;
    @BindView(R.id.tvParkLot)
    TextView tvParkLot;
    @BindView(R.id.llyContent)
    LinearLayout llyContent;
    @BindView(R.id.lly_topay)
    LinearLayout llyTopay;


    /**
     * Bill ids sent as one batch when fromPage is not 0; the record and the bill are then not
     * consulted.
     */
    private ArrayList<String> arrearsIds;
    private AlertDialogCustom passwordDialog;
    /**
     * Shared by both presenters built in createPresenter, and dropped in onDestroy.
     */
    private me.jessyan.art.di.component.AppComponent artComponent;
    /** 来源  0:单个停车记录账单 1:多个欠费账单 */
    private int fromPage = 0;
    /**
     * Created by hand rather than returned from createPresenter, so onDestroy releases it itself.
     */
    private MePresenter mePresenter;
    /** 支付方式 0:钱包支付 1:支付宝 2:微信 3:银联 4.一卡通*/
    private int payMethod = 1;

    @Override
    public SubscribePayPresenter createPresenter() {
        // Both presenters are built from the same app component. Only SubscribePayPresenter is
        // returned, while MePresenter serves the wallet balance request.
        artComponent = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this);
        mePresenter = new MePresenter(artComponent);
        return new SubscribePayPresenter(artComponent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The method-row handlers are installed before any data arrives, so a tap is recorded in
        // payMethod whether or not the balance has loaded.
        titleBar.setListener(this);
        initPayMethodListeners();
        if (getIntent() != null) {
            parkRecord = (ParkingRecordCacheDto) getIntent().getSerializableExtra("parkBean");
            boPostpaid = (BoPostpaidDto) getIntent().getSerializableExtra("boPostpaidDto");
            // 来源  0:单个停车记录账单 1:多个欠费账单
            fromPage = getIntent().getIntExtra("fromPage", 0);
            arrearsIds = getIntent().getStringArrayListExtra("arrearsIds");
        }
        // showRecordInfo reads the boPostpaid field for type "1" records, which is why the extras
        // are read first. For those records showPostpaidInfo then sets payMoney again from the
        // same getPayMoney value.
        showRecordInfo(parkRecord);
        showPostpaidInfo(boPostpaid);
        if (fromPage == 1) {
            llyContent.setVisibility(View.GONE);
        }
        // The reply comes back through handleMessage with what 2 from MePresenter.
        mePresenter.loadOverage(Message.obtain(this, MePresenter.class));
    }

    /**
     * When tapped, each of the five rows passes img_xz to its own b and img_wxz to the other four.
     * It then sets payMethod to its code, from 0 for tvWallet up to 4 for tvOnepay. Until a tap,
     * payMethod keeps its default of 1.
     */
    private void initPayMethodListeners() {
        tvWallet.a(view -> {
            tvWallet.b(R.drawable.img_xz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payMethod = 0;
        });
        tvAplay.a(view -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_xz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payMethod = 1;
        });
        tvWechat.a(view -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_xz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payMethod = 2;
        });
        tvUnionpay.a(view -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_xz);
            tvOnepay.b(R.drawable.img_wxz);
            payMethod = 3;
        });
        tvOnepay.a(view -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_xz);
            payMethod = 4;
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_pay;
    }

    /**
     * Does nothing for a null record. Type "0" fills address, plate, times and plate colour. Type
     * "1" hides the detail block and shows only the amount from boPostpaid. Any other type leaves
     * the views as laid out.
     */
    private void showRecordInfo(ParkingRecordCacheDto bean) {
        if (CheckUtils.isNotNull(bean)) {
            if ("0".equals(bean.getType())) {
                if (CheckUtils.isNotEmpty(bean.getName())) {
                    address.setText(bean.getName());
                } else {
                    address.setText("");
                }

                if (CheckUtils.isNotEmpty(bean.getPlate())) {
                    plate.setText(bean.getPlate());
                } else {
                    plate.setText("");
                }

                if (CheckUtils.isNotEmpty(bean.getChargeStartTime())) {
                    parkInTime.setText("" + bean.getChargeStartTime());
                }
                PlateColorUtils.setPlateColor(this, bean.getPlateColor(), plate);

                // A parsed amount above zero shows the paid amount and its time, while zero or
                // below hides the paid row; for example "0" hides it and "3.5" shows 3.5. A
                // non-numeric string makes Float.parseFloat throw NumberFormatException.
                if (CheckUtils.isNotEmpty(bean.getAlreadPayMoney())) {
                    // This local shadows the field payMoney, so the amount already paid never
                    // reaches the wallet check.
                    float payMoney = Float.parseFloat(bean.getAlreadPayMoney());
                    if (payMoney > 0) {
                        tvAlreadyPay.setText("" + bean.getAlreadPayMoney() + "");
                        if (CheckUtils.isNotEmpty(bean.getAlreadPayMoneyTime())) {
                            payTime.setText("" + bean.getAlreadPayMoneyTime());
                        }
                    } else {
                        readyPayLayout.setVisibility(View.GONE);
                    }
                }

                if (CheckUtils.isNotEmpty(bean.getChargeStartTime())) {
                    nowTime.setText("计费开始时间: " + bean.getChargeStartTime());
                }


            } else if ("1".equals(bean.getType())) {
                llyContent.setVisibility(View.GONE);
                tvParkLot.setVisibility(View.VISIBLE);
                if (CheckUtils.isNotEmpty(boPostpaid.getPayMoney())) {
                    // Here the field itself is assigned, so this amount due also feeds the wallet
                    // balance check.
                    payMoney = Float.parseFloat(boPostpaid.getPayMoney());
                    SpanUtils spanUtils = new SpanUtils();
                    spanUtils.append("");
                    spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.gray_color));
                    spanUtils.append(boPostpaid.getPayMoney());
                    spanUtils.setForegroundColor(ContextCompat.getColor(this, R.color.price_color));
                    spanUtils.append("");
                    tvParkLot.setText(spanUtils.create());
                }

            }
        }
    }

    /**
     * Does nothing for a null bill or an empty amount. Otherwise it sets payMoney, the value
     * compared with walletBalance before a wallet payment, and shows it as the amount to pay.
     */
    private void showPostpaidInfo(BoPostpaidDto bean) {
        if (CheckUtils.isNotNull(bean)) {
            if (CheckUtils.isNotEmpty(bean.getPayMoney())) {
                payMoney = Float.parseFloat(bean.getPayMoney());
                needPay.setText("" + bean.getPayMoney() + "");
            }
        }
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    /**
     * Replies are dispatched on msg.what, and codes not listed are ignored. Code 20 posts the
     * pay_finish event and closes the page, while 40 only closes it.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 20:
                postFinishEvent();
                finish();
                break;
            case 40:
                finish();
                break;
            case 50:
                //获取支付宝预支付订单
                if (msg.isFromPresenter(SubscribePayPresenter.class)) {
                    payByAliPay((AliPayResponse) msg.obj);
                }
                break;
            case 30:
                //获取微信预支付订单
                if (msg.isFromPresenter(SubscribePayPresenter.class)) {
                    payByWeChat((WeChatResponse) msg.obj);
                }
                break;
            case 2:
                // Only MePresenter's reply is read as the balance. A null OverageDto is just
                // logged, and an empty price leaves walletBalance unchanged.
                if (msg.isFromPresenter(MePresenter.class)) {
                    OverageDto overageDto = (OverageDto) msg.obj;
                    if (CheckUtils.isNotNull(overageDto)) {
                        if (CheckUtils.isNotEmpty(overageDto.getOveragePrice())) {
                            // Parsed before the label is updated. A later wallet payment compares
                            // payMoney with this value.
                            walletBalance = Float.parseFloat(overageDto.getOveragePrice());
                            tvWallet.a("" + overageDto.getOveragePrice() + ")");
                        }
                    } else {
                        me.jessyan.art.utils.LogUtils.debugInfo("获取钱包数据为空");
                    }
                }


                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only title bar action 2 is handled, by closing the page; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mePresenter was built by hand, so it is released and nulled here after super.onDestroy.
        if (mePresenter != null) {
            mePresenter.onDestroy();
            mePresenter = null;
        }
        if (artComponent != null) {
            artComponent = null;
        }
    }

    /**
     * 发送关闭Activity的消息
     */
    private void postFinishEvent() {
        // Posted under the tag pay_finish, both after a presenter reply with what 20 and after SDK
        // success.
        EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
    }

    /**
     * Handles only bt_play, and ClickDebounce drops a fast repeat tap. For Alipay and WeChat with
     * fromPage 0, both parkRecord and boPostpaid must be present. Record type "0" then sends
     * boPostpaidCode and type "1" sends boPkinCode, each with the record code. A missing code
     * sends nothing and shows no message. The order reply returns as what 50 for Alipay or 30 for
     * WeChat.
     */
    @OnClick(R.id.bt_play)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                if (ClickDebounce.isFastClick()) return;
                if (payMethod == 0) {
                    // Wallet payments stop here when the amount exceeds the balance. For example,
                    // payMoney 12.5 with walletBalance 10.0 shows the top-up message, while a
                    // balance of 20.0 opens the password dialog. Before the balance reply arrives
                    // walletBalance is 0, so any positive amount is refused.
                    if (payMoney > walletBalance) {
                        showMessage("余额不足,请充值");
                    } else {
                        showPasswordDialog();
                    }
                } else if (payMethod == 1) {
                    if (fromPage == 0) {
                        if (CheckUtils.isNotNull(parkRecord) && CheckUtils.isNotNull(boPostpaid)) {
                            if ("0".equals(parkRecord.getType())) {
                                //支付临停欠费账单
                                if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPostpaidCode())) {
                                    presenter.paySectionByAliPay(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPostpaidCode());
                                }
                            } else if ("1".equals(parkRecord.getType())) {
                                //支付停车场欠费账单
                                if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPkinCode())) {
                                    presenter.payParklotByAliPay(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPkinCode());
                                }
                            }

                        }
                    } else {
                        //多个欠费账单支付
                        presenter.payArrearsByAliPay(Message.obtain(this, SubscribePayPresenter.class), arrearsIds);
                    }
                } else if (payMethod == 2) {
                    if (fromPage == 0) {
                        if (CheckUtils.isNotNull(parkRecord) && CheckUtils.isNotNull(boPostpaid)) {
                            if ("0".equals(parkRecord.getType())) {
                                //支付临停欠费账单
                                if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPostpaidCode())) {
                                    presenter.paySectionByWeChat(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPostpaidCode());
                                }
                            } else if ("1".equals(parkRecord.getType())) {
                                //支付停车场欠费账单
                                if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPkinCode())) {
                                    presenter.payParklotByWeChat(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPkinCode());
                                }
                            }

                        }
                    } else {
                        //多个欠费账单支付
                        presenter.payArrearsByWeChat(Message.obtain(this, SubscribePayPresenter.class), arrearsIds);
                    }
                } else if (payMethod == 3) {
                    // Methods 3 and 4 send no request and only show a message, and any other value
                    // asks the user to choose.
                    showMessage("该支付方式暂未开放");
                } else if (payMethod == 4) {
                    showMessage("该支付方式暂未开放");
                } else {
                    showMessage("请选择支付方式");
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call. The password view reports entries through its listener.
     * The sure button then repeats the bill routing of onViewClicked, but calls the wallet methods
     * with password.
     */
    private void showPasswordDialog() {
        final int layoutId = R.layout.pwddialog;
        passwordDialog = new AlertDialogCustom.Builder(UserPayActivity.this).setContentView(layoutId).show();

        final PayPsdInputView payPsdInputView = (PayPsdInputView) passwordDialog.getView(R.id.password);
        final TextView sureBtn = (TextView) passwordDialog.getView(R.id.sure);
        // inputFinished stores the entry, sets it as the comparison value and enables sure.
        // onDifference clears the input and disables sure. onEqual clears both the entry and the
        // comparison value.
        payPsdInputView.setComparePassword(new PayPsdInputView.onPasswordListener() {

            @Override
            public void onDifference(String oldPsd, String newPsd) {
                payPsdInputView.cleanPsd();
                sureBtn.setClickable(false);
                sureBtn.setEnabled(false);
            }

            @Override
            public void onEqual(String psd) {
                payPsdInputView.setComparePassword("");
                payPsdInputView.cleanPsd();
            }

            @Override
            public void inputFinished(String psd) {
                payPsdInputView.setComparePassword(psd);
                sureBtn.setTextColor(ContextCompat.getColor(UserPayActivity.this, R.color.colorPrimary));
                sureBtn.setClickable(true);
                sureBtn.setEnabled(true);
                password = psd;
            }
        });

        // Inside this lambda, this is the activity, so each Message targets UserPayActivity as in
        // onViewClicked. The dialog is dismissed before the request is sent.
        passwordDialog.setOnClickListener(R.id.sure, view -> {
            passwordDialog.dismiss();
            if (fromPage == 0) {
                if (CheckUtils.isNotNull(parkRecord) && CheckUtils.isNotNull(boPostpaid)) {
                    if ("0".equals(parkRecord.getType())) {
                        //支付临停欠费账单
                        if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPostpaidCode())) {
                            presenter.paySectionByWallet(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPostpaidCode(), password);
                        }
                    } else if ("1".equals(parkRecord.getType())) {
                        //支付停车场欠费账单
                        if (CheckUtils.isNotEmpty(parkRecord.getRecordCode()) && CheckUtils.isNotEmpty(boPostpaid.getBoPkinCode())) {
                            presenter.payParklotByWallet(Message.obtain(this, SubscribePayPresenter.class), parkRecord.getRecordCode(), boPostpaid.getBoPkinCode(), password);
                        }
                    }

                }
            } else {
                //多个欠费账单支付
                presenter.payArrearsByWallet(Message.obtain(this, SubscribePayPresenter.class), arrearsIds, password);
            }
        });

        // Cancel only dismisses the dialog, and password keeps the last entry until the next
        // inputFinished.
        passwordDialog.setOnClickListener(R.id.cancel, view -> passwordDialog.dismiss());
    }

    /**
     * 微信支付
     */
    private void payByWeChat(WeChatResponse response) {
        // Copies the prepay fields of the response into a WeChatPayRequest and starts the SDK
        // through PayStarter. Only success posts pay_finish and closes the page. Error and cancel
        // only show a message, leaving the page open for another try.
        WxPayManager wxPayManager = WxPayManager.getInstance(this, "");
        WeChatPayRequest weChatPayRequest = new WeChatPayRequest();
        weChatPayRequest.setTimeStamp(response.getTimestamp());
        weChatPayRequest.setSign(response.getSign());
        weChatPayRequest.setPrepayId(response.getPrepayid());
        weChatPayRequest.setPartnerId(response.getPartnerid());
        weChatPayRequest.setAppId("");
        weChatPayRequest.setNonceStr(response.getNoncestr());
        weChatPayRequest.setPackageValue(response.getPackages());

        PayStarter.start(wxPayManager, this, weChatPayRequest, new PayCallback() {
            @Override
            public void onSuccess() {
                postFinishEvent();
                showMessage("");
                finish();
            }

            @Override
            public void onError() {
                showMessage("");
            }

            @Override
            public void cancel() {
                showMessage("");
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payByAliPay(AliPayResponse response) {
        // Joins the order string from AliPayParams with sign and sign_type, each value wrapped in
        // double quotes. For example, with sign S and type T the tail is &sign="S"&sign_type="T".
        // The callbacks are handled as in payByWeChat.
        AliPayPresenter payPresenter = new AliPayPresenter();

        PayInfo payInfo = new PayInfo();
        String orderInfo = AliPayParams.buildOrderString(response);
        String info = orderInfo + "&sign=" + "\"" + response.getSign() + "\"" + "&sign_type=" + "\"" + response.getSign_type() + "\"";
        payInfo.setPayParams(info);

        PayStarter.start(payPresenter, this, payInfo, new PayCallback() {
            @Override
            public void onSuccess() {
                postFinishEvent();
                showMessage("");
                finish();
            }

            @Override
            public void onError() {
                showMessage("");
            }

            @Override
            public void cancel() {
                showMessage("");
            }
        });

    }
}
