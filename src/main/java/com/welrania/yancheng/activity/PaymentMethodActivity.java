/*
 * Lets the user pick one payment channel for a parking bill, either arrears (type "0") or a
 * prepayment, and then carries out the payment. initView and initData read the intent extras and
 * the ParkBean, fill the detail views and start a wallet balance query. onClick keeps at most one
 * channel checked in pay_src and, on confirm, routes to a password dialog for the wallet or to the
 * Alipay or WeChat server calls. Alipay results come back through mHandler, which on failure calls
 * cancelOrder; that call reuses the tradeOrderCode and pay_src saved by the earlier request.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrania.yancheng.R;
import com.welrania.yancheng.dialog.PwdDialog;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.entity.PayModel;
import com.welrania.yancheng.entity.WalletBean;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.DateUtil;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.PayResult;
import com.welrania.yancheng.utils.SignUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付方式选择
 */
public class PaymentMethodActivity extends BaseActivity implements View.OnClickListener{
    //支付宝
    // 商户PID
    public static String PARTNER = "";
    // 商户收款账号
    public static String SELLER = "";
    // 商户私钥
    public static String RSA_PRIVATE = "";
    // 支付宝公钥
    public static final String RSA_PUBLIC = "";
    // 商户私有 异步通知地址
    private String notify_url;
    //商户网站唯一订单号
    private String tradeOrderCode;
    //接口名称
    private String service;
    //支付类型
    private String payment_type;
    //参数编码字符集
    private String put_charset;
    /**
     * Filled from the server's prepay response, like notify_url and the fields below, and sent
     * unchanged as the it_b_pay entry of getOrderInfo.
     */
    private String it_b_pay;
    //页面打开时的默认网页地址
    private String show_url;
    private String signtype;
    /**
     * Value of Message.what that the Alipay worker thread posts to mHandler; its obj carries the
     * raw result string from PayTask.pay.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Second Message.what case in mHandler; its obj is shown as-is in a toast.
     */
    private static final int SDK_CHECK_FLAG = 2;

    private ImageView back;
    private Button sure;
    /**
     * Each row layout is the tap target for the matching checkbox in the next field; onClick
     * toggles the box when its row is tapped.
     */
    private RelativeLayout walletLayout, wechatpayLayout, alipayLayout, bankcardLayout;
    private CheckBox walletCb, wechatCb, alipayCb, bankcardCb;
    /**
     * "0" selects the arrears flow, which reads the "price" and "arrearsorderids" extras; any
     * other value selects the prepay flow, which reads "applyprice" and the berth extras.
     */
    private String type;
    /**
     * The default instance is replaced in initView by the "parkBean" extra, and
     * getSerializableExtra returns null when that extra is absent.
     */
    private ParkBean parkBean = new ParkBean();
    private TextView title, balanceNo, price, address, plate, parkInTime, readyPay, needPay, payTime, nowTime;
    private LinearLayout detilContent;
    private LinearLayout readyPayLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView has to run before initData, because initData reads type, parkBean and every
        // view reference that initView assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paymentmethodactivity);
        paymentMethodActivity=this;
        // Alipay arrears, prepay and cancel calls go through this service instance; the next line
        // builds a second instance on its own base URL for the WeChat calls.
        alipayService= ServiceFactory.createNewService(UserService.class, "https://payments.example/alipay-srv/");
        wechatService = ServiceFactory.createNewService(UserService.class, "https://payments.example/wx-srv/");
        initView();
        initData();
    }

   /**
    * Set in onCreate to the instance being created, so it holds the most recently created screen.
    */
   public static  PaymentMethodActivity paymentMethodActivity;



    private String rechargmode;
    private String defaultBank;
    private void initView() {
        // Read once here; onClick and cancelOrder compare it with "0" later, so it must be
        // non-null by the time the user confirms.
        type = getIntent().getStringExtra("type");
        parkBean = (ParkBean) getIntent().getSerializableExtra("parkBean");
        title = (TextView) findViewById(R.id.title);
        balanceNo = (TextView) findViewById(R.id.balanceNo);
        price = (TextView) findViewById(R.id.price);
        address = (TextView) findViewById(R.id.address);
        plate = (TextView) findViewById(R.id.plate);
        parkInTime = (TextView) findViewById(R.id.parkInTime);
        readyPay = (TextView) findViewById(R.id.readyPay);
        needPay = (TextView) findViewById(R.id.needPay);
        payTime = (TextView) findViewById(R.id.payTime);
        nowTime = (TextView) findViewById(R.id.nowTime);
        back = (ImageView) findViewById(R.id.back_img);
        sure = (Button) findViewById(R.id.sure);
        walletLayout = (RelativeLayout) findViewById(R.id.walletLayout);
        wechatpayLayout = (RelativeLayout) findViewById(R.id.wechatpayLayout);
        alipayLayout = (RelativeLayout) findViewById(R.id.alipayLayout);
        bankcardLayout = (RelativeLayout) findViewById(R.id.bankcardLayout);
        detilContent = (LinearLayout) findViewById(R.id.detilContent);
        readyPayLayout = (LinearLayout) findViewById(R.id.readyPayLayout);

        walletCb = (CheckBox) findViewById(R.id.walletCb);
        wechatCb = (CheckBox) findViewById(R.id.wechatCb);
        alipayCb = (CheckBox) findViewById(R.id.alipayCb);
        bankcardCb = (CheckBox) findViewById(R.id.bankcardCb);
    }

    private IWXAPI api;
    private void initData() {
        // The WeChat API object is created and registered here, and wechatPrePay and
        // wechatArrearPay later send their PayReq through it, so initData must have run before
        // either of them.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        title.setText("选择支付方式");
        // The amount shown on screen comes from the same extra that the confirm check later
        // parses: "price" for arrears and "applyprice" for prepay.
        if ("0".equals(type)) {
            price.setText(getIntent().getStringExtra("price"));
        } else {
            price.setText(getIntent().getStringExtra("applyprice"));
        }

         // The parking detail block is shown only when the "contentVis" extra is exactly "1"; any
         // other value, including null, hides it at the else branch below.
         if ("1".equals(getIntent().getStringExtra("contentVis"))) {
            detilContent.setVisibility(View.VISIBLE);
            // The section name is preferred; the parking name is the fallback when the section
            // name is empty.
            if (StringUtil.isNotEmpty(parkBean.getSectionName())) {
                address.setText(parkBean.getSectionName());
            } else {
                address.setText(parkBean.getParkingName());
            }

            plate.setText(parkBean.getPlate());
             parkInTime.setText("驶入时间："+parkBean.getChargeStart());
             // Overwrites the text set on the line above: startTime wins when it is non-empty,
             // otherwise chargeStart is shown again.
             if (StringUtil.isNotEmpty(parkBean.getStartTime())) {
                 parkInTime.setText("驶入时间："+parkBean.getStartTime());
             }else{
                 parkInTime.setText("驶入时间："+parkBean.getChargeStart());
             }

             // The prepaid row appears when the prepay amount is non-empty or equals "0"; the
             // payment time line inside it is filled only when a prepay time exists.
             if (StringUtil.isNotEmpty(parkBean.getPrepayMoney()) || "0".equals(parkBean.getPrepayMoney()) ) {
                 readyPay.setText(parkBean.getPrepayMoney());
                 if (StringUtil.isNotEmpty(parkBean.getPrepayTime())) {
                     payTime.setText("支付时间："+parkBean.getPrepayTime());
                 }
                 readyPayLayout.setVisibility(View.VISIBLE);

        } else {
        readyPayLayout.setVisibility(View.GONE);
        }


        needPay.setText(parkBean.getPayMoney());

        nowTime.setText("当前时间：" + DateUtil.formatDatetime(new Date()));
        } else {
        detilContent.setVisibility(View.GONE);
        }

        back.setOnClickListener(this);

        sure.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        wechatpayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        bankcardLayout.setOnClickListener(this);
        // These three boxes cannot be toggled directly, so they change state only through onClick
        // on their row layouts, which keeps pay_src in step with what is checked.
        walletCb.setClickable(false);
        alipayCb.setClickable(false);
        wechatCb.setClickable(false);
        // The balance arrives asynchronously, so until it does, a confirmed wallet payment stops
        // at the "正在获取账户金额" toast.
        getWalletInfo();
    }




    /**
     * Holds the selected channel: "" for none, "0" wallet, "10" Alipay, "20" WeChat and "31" bank
     * card; confirm and cancelOrder both branch on it.
     */
    private String pay_src = "";

    /**
     * Wallet balance as text from getWalletInfo; null until a successful response arrives.
     */
    private String balance;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure://确定
                if (StringUtil.isEmpty(pay_src)) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    if (type.equals("0")) {
                        // 0 表示 欠费
                        if (pay_src.equals("0")) {
                            if (StringUtil.isEmpty(balance)) {
                                ToastUtil.show("正在获取账户金额");
                            } else {
                                // Both strings must parse as numbers, or parseDouble throws
                                // NumberFormatException. Example: price "12.50" against balance
                                // "10.00" gives 12.5 > 10.0, so the insufficient-balance toast is
                                // shown and no dialog opens.
                                if (Double.parseDouble(getIntent().getStringExtra("price")) > Double.parseDouble(balance)) {
                                    ToastUtil.show("余额不足，请去充值");
                                } else {
                                    // Arrears mode "0" passes no ParkBean, only the arrears order
                                    // ids, the amount, the channel and the creator; the last three
                                    // arguments are empty strings.
                                    PwdDialog pwdDialog = new PwdDialog(mContext, R.style.MyDialogStyle, "0",null, getIntent().getStringExtra("arrearsorderids"), getIntent().getStringExtra("price"),pay_src, getIntent().getStringExtra("createUser"),"",
                                            "","");
                                    pwdDialog.show();
                                    // The dialog cannot be dismissed with the back key; it has to
                                    // be closed from its own controls.
                                    pwdDialog.setCancelable(false);
                                }
                            }
                        } else if (pay_src.equals("10")) {
                            alipayArrearPay();
                        } else if (pay_src.equals("20")) {
                            wechatArrearPay();
                        }
                    } else {
                        if (pay_src.equals("0")) {
                            if (StringUtil.isEmpty(balance)) {
                                ToastUtil.show("正在获取账户金额");
                            } else {
                                // Same balance check as the arrears branch, but made against
                                // "applyprice"; equal amounts pass because only a strictly greater
                                // price is rejected.
                                if (Double.parseDouble(getIntent().getStringExtra("applyprice")) > Double.parseDouble(balance)) {
                                    ToastUtil.show("余额不足，请去充值");
                                } else {

                                    // Prepay mode "1" passes the ParkBean together with duration,
                                    // leave time and berth extras instead of arrears ids.
                                    PwdDialog pwdDialog = new PwdDialog(mContext, R.style.MyDialogStyle, "1",parkBean, "", getIntent().getStringExtra("applyprice"),
                                            pay_src, getIntent().getStringExtra("createUser"),getIntent().getStringExtra("applyactualduration"),getIntent().getStringExtra("prebuyLeaveTime"),
                                          getIntent().getStringExtra("berthcode") );
                                    pwdDialog.show();
                                    pwdDialog.setCancelable(false);
                                }
                            }



                        } else {
                            if (pay_src.equals("10")) {
                                alipayPrePay();
                            } else if (pay_src.equals("20")) {
                                wechatPrePay();
                            }
                        }
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.walletLayout:
                // Tapping a checked row unchecks it and clears pay_src; tapping an unchecked row
                // checks it and clears the other three boxes. Example: wallet checked, then an
                // Alipay row tap leaves only Alipay checked and sets pay_src to "10".
                if (walletCb.isChecked()) {
                    walletCb.setChecked(false);
                    pay_src = "";
                } else {
                    walletCb.setChecked(true);
                    pay_src = "0";
                }
                wechatCb.setChecked(false);
                alipayCb.setChecked(false);
                bankcardCb.setChecked(false);
                break;
            case R.id.alipayLayout:
                if (alipayCb.isChecked()) {
                    alipayCb.setChecked(false);
                    pay_src = "";
                } else {
                    alipayCb.setChecked(true);
                    pay_src = "10";
                }
                walletCb.setChecked(false);
                wechatCb.setChecked(false);
                bankcardCb.setChecked(false);
                break;
            case R.id.wechatpayLayout:
                if (wechatCb.isChecked()) {
                    wechatCb.setChecked(false);
                    pay_src = "";
                } else {
                    wechatCb.setChecked(true);
                    pay_src = "20";
                }
                walletCb.setChecked(false);
                alipayCb.setChecked(false);
                bankcardCb.setChecked(false);
                break;
            case R.id.bankcardLayout:
                if (bankcardCb.isChecked()) {
                    bankcardCb.setChecked(false);
                } else {
                    bankcardCb.setChecked(true);
                }
                walletCb.setChecked(false);
                wechatCb.setChecked(false);
                alipayCb.setChecked(false);
                // The value is set after the toggle above, so it follows the bank card box's new
                // state: "31" when checked and "" when unchecked.
                pay_src = bankcardCb.isChecked() ? "31" : "";
                break;
            default:
                break;
        }
    }


    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String subject, String body, String price,String orderId) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderId + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面地址
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";

        // 接口名称
        orderInfo += "&service=" + "\"" + service + "\"";

        //支付类型
        orderInfo += "&payment_type=" + "\"" + payment_type + "\"";

        //参数编码字符集
        orderInfo += "&_input_charset=" + "\"" + put_charset + "\"";

        orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";

        //页面打开时的默认网页地址
        orderInfo += "&show_url=" + "\"" + show_url + "\"";
        // Each value is wrapped in double quotes and joined as key="value" pairs with '&'.
        // Example: partner="P"&seller_id="S"&out_trade_no="O"... in the fixed order above; the
        // values are not escaped.
        return orderInfo;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        // Signs with the static RSA_PRIVATE; the pay flows below use the signature returned by the
        // server instead.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        // Always yields the literal sign_type="RSA"; the Alipay pay flows build their own
        // sign_type entry from the server response.
        return "sign_type=" + "\"" + "RSA" + "\"";
    }

    /**
     * 由当前时间和随机数生成订单号
     */
    public String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        // Ten date digits in month-day-hour-minute-second form; for example 3 Dec 15:45:30 gives
        // "1203154530".
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        // Keeps the ten date digits plus the first five characters of the random part. Example:
        // "1203154530" + "123456789" becomes "120315453012345"; a negative random value
        // contributes its '-' sign as one of those characters.
        key = key.substring(0, 15);
        return key;
    }

    private void getWalletInfo() {
        // Uses the shared token and the stored user id; the network call runs on the io scheduler
        // and the callbacks run on the main thread, so views can be updated in onNext.
        newService.getWalletInfo(AppUtils.getToken(), SharedPreferencesUtils.getString("id")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<WalletBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<WalletBean> httpResult) {
                // Only the code "000000" counts as success; any other code shows the server
                // message and leaves balance unchanged.
                if (httpResult.getCode().equals("000000")) {
                    balanceNo.setText("（余额" + httpResult.getData().getOveragePrice() + "元）");
                    balance = httpResult.getData().getOveragePrice();
                } else {
                    ToastUtil.show(httpResult.getMsg());
                }
            }
        });
    }



    private UserService alipayService;
    /**
     * 支付宝欠费支付
     */
    public void alipayArrearPay() {
        // Arrears requests send the user id, the amount and the comma-free order id string exactly
        // as received in the intent; createUser is taken from the stored userCode, not from the
        // intent extra.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("id"));//用户ID
        json.put("arrearsMoney", getIntent().getStringExtra("price"));
        json.put("userCode", SharedPreferencesUtils.getString("userCode"));
        json.put("arrearsCodes", getIntent().getStringExtra("arrearsorderids"));
        json.put("createUser", SharedPreferencesUtils.getString("userCode"));

        alipayService.alipayArrearsPay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<PayModel> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    // Saved so that cancelOrder can name this order if the payment fails.
                    tradeOrderCode=httpResult.getData().getOut_trade_no();
                    // These assignments must come before getOrderInfo, which reads PARTNER, SELLER
                    // and the instance fields rather than taking them as arguments; PARTNER and
                    // SELLER are static, so they persist across instances.
                    PARTNER = httpResult.getData().getPartner();
                    SELLER = httpResult.getData().getSeller_id();
                    notify_url = httpResult.getData().getNotify_url();
                    service = httpResult.getData().getService();
                    payment_type = httpResult.getData().getPayment_type();
                    put_charset = httpResult.getData().get_input_charset();
                    it_b_pay = httpResult.getData().getIt_b_pay();
                    show_url = httpResult.getData().getShow_url();
                    String orderInfo = getOrderInfo(httpResult.getData().getSubject(), httpResult.getData().getBody(), httpResult.getData().getTotal_fee(),httpResult.getData().getOut_trade_no());
                    String sign = httpResult.getData().getSign();
                    // The server-supplied signature and sign type are appended after the order
                    // fields, so the string handed to PayTask is the server's signed payload, not
                    // one signed locally.
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + httpResult.getData().getSign_type() + "\"";
                    // PayTask.pay blocks until the user leaves the Alipay screen, so it runs on a
                    // new thread; the result is then posted to mHandler, which handles it on the
                    // main thread.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                        PayTask alipay = new PayTask(PaymentMethodActivity.this);
                        // 调用支付接口，获取支付结果
                         String result = alipay.pay(payInfo);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.show(httpResult.getMsg());
                }
            }
        });
    }




    /**
     * 支付宝预付款
     */
    public void alipayPrePay() {
        // Prepay requests carry the plate, berth, price, duration and record id; actualPrice and
        // applyPrice both take the same "applyprice" extra, and parkingCode is always sent empty.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("id"));//用户ID
        json.put("plate", parkBean.getPlate());
        json.put("plateColor", parkBean.getPlateColor());
        json.put("berthCode", getIntent().getStringExtra("berthcode"));
        json.put("actualPrice", getIntent().getStringExtra("applyprice"));//实际价格
        json.put("applyActualDuration", getIntent().getStringExtra("applyactualduration"));
        json.put("applyPrice", getIntent().getStringExtra("applyprice"));
        json.put("recordId", parkBean.getRecordId());
        json.put("parkingCode", "");
        json.put("userCode",SharedPreferencesUtils.getString("userCode"));
        json.put("createUser", getIntent().getStringExtra("createUser"));


        // Same response handling as alipayArrearPay, but this call goes to the prepay endpoint
        // with the prepay body built above.
        alipayService.alipayWechatPrePay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(final BaseJson<PayModel> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    // Alipay responses expose the order number through getOut_trade_no; the WeChat
                    // handlers read it through getOutTradeNo.
                    tradeOrderCode=httpResult.getData().getOut_trade_no();
                    PARTNER = httpResult.getData().getPartner();
                    SELLER = httpResult.getData().getSeller_id();
                    notify_url = httpResult.getData().getNotify_url();
                    service = httpResult.getData().getService();
                    payment_type = httpResult.getData().getPayment_type();
                    put_charset = httpResult.getData().get_input_charset();
                    it_b_pay = httpResult.getData().getIt_b_pay();
                    show_url = httpResult.getData().getShow_url();
                    String orderInfo = getOrderInfo(httpResult.getData().getSubject(), httpResult.getData().getBody(), httpResult.getData().getTotal_fee(),httpResult.getData().getOut_trade_no());
                    String sign = httpResult.getData().getSign();
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"" + httpResult.getData().getSign_type() + "\"";
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PaymentMethodActivity.this);
                            // 调用支付接口，获取支付结果
                            String result = alipay.pay(payInfo);
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    ToastUtil.show(httpResult.getMsg());
                }
            }
        });
    }







    /**
     * 阿里支付回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult parses the raw string returned by PayTask; only the status is used
                    // below, while resultInfo is read and left unused.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("充值成功");
                        // Finishing the screen is the only path back from a successful Alipay
                        // payment here; the toast text reads as a recharge message for both flows.
                        finish();
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PaymentMethodActivity.this, "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败，取消订单
                            Toast.makeText(PaymentMethodActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                            // Any status other than the two handled above cancels the server order
                            // using the saved tradeOrderCode.
                            cancelOrder();
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(PaymentMethodActivity.this, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * pay_src is read when the result arrives, so the cancel call goes to whichever channel is
     * selected at that moment. The wallet ("0") and bank card ("31") values match no branch, and
     * nothing is sent for them.
     */
    public void cancelOrder() {
        if (type.equals("0")) {
            //取消欠费接口
            if (pay_src.equals("10")) {
                cancelAlipayArrearPay();
            } else if (pay_src.equals("20")) {
                cancelWechatArrearPay();
            }
        } else {
            //取消预付款接口
            if (pay_src.equals("10")) {
                cancelAlipayPrePay();
            } else if (pay_src.equals("20")) {
                cancelWechatPrePay();
            }

        }
    }






    /**
     * Same role as alipayService but built on the second base URL; WeChat prepay, arrears and
     * cancel calls go through it.
     */
    private UserService wechatService;
    /**
     * 微信预付款
     */
    public void wechatPrePay() {
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("id"));//用户ID
        json.put("plate", parkBean.getPlate());
        json.put("plateColor", parkBean.getPlateColor());
        json.put("berthCode", getIntent().getStringExtra("berthcode"));
        json.put("actualPrice", getIntent().getStringExtra("applyprice"));//实际价格
        json.put("applyActualDuration", getIntent().getStringExtra("applyactualduration"));
        json.put("applyPrice", getIntent().getStringExtra("applyprice"));
        json.put("recordId", parkBean.getRecordId());
        json.put("parkingCode", "");
        json.put("userCode",SharedPreferencesUtils.getString("userCode"));
        json.put("createUser", getIntent().getStringExtra("createUser"));

        // Uses the same prepay endpoint method as alipayPrePay, but on wechatService, so the
        // server returns WeChat fields such as prepayid and noncestr.
        wechatService.alipayWechatPrePay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<PayModel> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    tradeOrderCode=httpResult.getData().getOutTradeNo();
                    // Kept in the weiXinPay field so that the last WeChat order parameters stay on
                    // the activity after this callback.
                    weiXinPay = httpResult.getData();
                    Toast.makeText(mContext,"获取订单中...",Toast.LENGTH_SHORT).show();
                    // Every field of the request except appId is copied from the server response,
                    // including the signature; nothing is signed on the device. The result of the
                    // WeChat payment does not come back through mHandler.
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = weiXinPay.getPartnerid();
                    request.prepayId= weiXinPay.getPrepayid();
                    request.nonceStr= weiXinPay.getNoncestr();
                    request.timeStamp= weiXinPay.getTimestamp();
                    request.packageValue= weiXinPay.getPackages();
                    request.sign= weiXinPay.getSign();
                    Toast.makeText(mContext,"正常调起支付",Toast.LENGTH_SHORT).show();
                    api.sendReq(request);
                } else {
                    ToastUtil.show(httpResult.getMsg());
                }
            }
        });
    }

    /**
     * Starts as an empty PayModel and is replaced by each successful WeChat prepay or arrears
     * response.
     */
    private PayModel weiXinPay = new PayModel();

    /**
     * 微信欠费支付
     */
    public void wechatArrearPay() {
        // Same request body as alipayArrearPay, sent to the WeChat arrears endpoint.
        JSONObject json = new JSONObject();
        json.put("userId", SharedPreferencesUtils.getString("id"));//用户ID
        json.put("arrearsMoney", getIntent().getStringExtra("price"));
        json.put("userCode", SharedPreferencesUtils.getString("userCode"));
        json.put("arrearsCodes", getIntent().getStringExtra("arrearsorderids"));
        json.put("createUser", SharedPreferencesUtils.getString("userCode"));

        // Success is handled as in wechatPrePay: the order code is saved for cancelOrder and a
        // PayReq built from the response is sent through api.
        wechatService.wechatArrearsPay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<PayModel> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    tradeOrderCode=httpResult.getData().getOutTradeNo();
                    weiXinPay = httpResult.getData();
                    Toast.makeText(mContext,"获取订单中...",Toast.LENGTH_SHORT).show();
                    PayReq request = new PayReq();
                    request.appId = "YOUR_WECHAT_APP_ID";
                    request.partnerId = weiXinPay.getPartnerid();
                    request.prepayId= weiXinPay.getPrepayid();
                    request.nonceStr= weiXinPay.getNoncestr();
                    request.timeStamp= weiXinPay.getTimestamp();
                    request.packageValue= weiXinPay.getPackages();
                    request.sign= weiXinPay.getSign();
                    Toast.makeText(mContext,"正常调起支付",Toast.LENGTH_SHORT).show();

                    api.sendReq(request);
                } else {
                    ToastUtil.show(httpResult.getMsg());
                }
            }
        });
    }





    /**
     * 取消支付宝预付款
     */
    public void cancelAlipayPrePay() {
        // The order number goes under the key "traOrderCode"; it is whatever the last successful
        // prepay or arrears response stored, and null if none has arrived yet.
        JSONObject json = new JSONObject();
        json.put("traOrderCode", tradeOrderCode);//订单号
        // The response body is ignored; only a transport or parse error reaches the user, as a
        // toast.
        alipayService.cancelaliwecPrePay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
            }
        });
    }





    /**
     * 取消微信预付款
     */
    public void cancelWechatPrePay() {
        JSONObject json = new JSONObject();
        json.put("traOrderCode", tradeOrderCode);//订单号
        // Same cancel request as cancelAlipayPrePay, sent through the WeChat service instance.
        wechatService.cancelaliwecPrePay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
            }
        });
    }



    /**
     * 取消支付宝欠费支付
     */
    public void cancelAlipayArrearPay() {
        JSONObject json = new JSONObject();
        json.put("traOrderCode",tradeOrderCode);
        // Arrears cancel uses its own endpoint method, cancelaliwecArrearPay, with the same
        // single-field body as the prepay cancel.
        alipayService.cancelaliwecArrearPay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
            }
        });
    }


    /**
     * 取消微信欠费支付
     */
    public void cancelWechatArrearPay() {
        JSONObject json = new JSONObject();
        json.put("traOrderCode",tradeOrderCode);
        // WeChat counterpart of cancelAlipayArrearPay, reached from cancelOrder when type is "0"
        // and pay_src is "20".
        wechatService.cancelaliwecArrearPay(AppUtils.getToken(), OkHttpUtils.getBody(json)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
            }
        });
    }
}
