/*
 * Lets a user top up a balance through Alipay or WeChat: the user picks or types an amount,
 * selects one payment channel and taps confirm. The channel choice is kept in rechargeType, which
 * onClick keeps in step with three mutually exclusive check boxes. Each channel first asks its own
 * server endpoint to create an order, and the reply supplies every payment parameter. Those
 * parameters go either to the Alipay PayTask on a worker thread or to the WeChat API. The Alipay
 * result comes back through mHandler on the main thread, where a failure calls cancelOrder to void
 * the order whose number is held in rechargeCode.
 */
package com.welrania.yancheng.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.PayModel;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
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

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    /** 支付宝支付业务：入参app_id */
    public static String PARTNER = "";
    /** 支付宝账户登录名 */
    public static String SELLER = "";
    /** 商户私钥，pkcs8格式 **/
    public static String RSA_PRIVATE = "";
    public static final String RSA_PUBLIC = "";

    /**
     * Static handle to the live instance. It is set in onCreate and cleared in onDestroy, and it
     * is null while no instance has been created.
     */
    public static RechargeActivity rechargeActivity;
    /**
     * Message codes for mHandler. Only SDK_PAY_FLAG is sent in this class, by the Alipay worker
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1;// 支付宝交易操作码
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Alipay order parameters that stay null until a successful reply in alipayRechargePay copies
     * them in. getOrderInfo reads them when it builds the order string.
     */
    private String payment_type;
    private String notify_url;
    private String it_b_pay;
    private String defaultBank;
    private String service;
    private String signtype;
    private String show_url;
    private String rechargmode;
    private String put_charset;

    private TextView title, balanceText;//当前标题
    private ImageView back;//返回

    private RadioButton checkFifty, checkOneHundred, checkTwoHundred, checkFiveHundred;//选择金额
    private EditText putRechargeNo;//输入的充值金额
    private RelativeLayout wechatpayLayout, alipayLayout, bankcardLayout;//微信、支付宝、银行卡
    private CheckBox wechatCb, alipayCb, bankcardCb;//微信、支付宝、银行卡
    private Button sure;//去充值

    /**
     * Set only in onClick: "10" when the Alipay box is checked, "20" when the WeChat box is
     * checked, and null when no box is checked or the bank card row was tapped last.
     */
    private String rechargeType; //充值类型（10 支付宝   20 微信）
    /**
     * Order number from the latest successful order creation. The cancel calls send it, so it is
     * null if a cancel runs before any order exists.
     */
    private String rechargeCode; //充值单号
    private IWXAPI api;

    private UserService alipayService;
    private UserService wechatService;
    /**
     * Replaced by the server's data on each successful WeChat order, which is then read into the
     * PayReq.
     */
    private PayModel weiXinPay = new PayModel();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. This lets handleMessage show toasts and call finish directly, even though
     * results are posted from a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("充值成功");
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(RechargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(RechargeActivity.this, "支付失败",
                                    Toast.LENGTH_SHORT).show();
                            // Every other status, including a user cancel, voids the order.
                            // cancelOrder picks the endpoint from rechargeType as it stands at
                            // that moment.
                            cancelOrder();// 取消订单接口
                        }
                    }
                    break;
                }
                // Shows whatever text was carried in msg.obj.
                case SDK_CHECK_FLAG: {
                    Toast.makeText(RechargeActivity.this, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechargeactivity);
        rechargeActivity = this;
        // The two channels use separate service instances with different base addresses. Alipay
        // order and cancel calls go through alipayService, and WeChat calls go through
        // wechatService.
        alipayService = ServiceFactory.createNewService(UserService.class, "https://pay.example/alipay-srv/");
        wechatService = ServiceFactory.createNewService(UserService.class, "https://pay.example/wx-srv/");
        // initView must run first, because initData dereferences the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if it still points to this instance, so destroying an
        // older instance does not wipe the reference to a newer one.
        if (rechargeActivity == this) {
            rechargeActivity = null;
        }
        super.onDestroy();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        balanceText = (TextView) findViewById(R.id.balanceText);
        back = (ImageView) findViewById(R.id.back_img);

        checkFifty = (RadioButton) findViewById(R.id.checkFifty);
        checkOneHundred = (RadioButton) findViewById(R.id.checkOneHundred);
        checkTwoHundred = (RadioButton) findViewById(R.id.checkTwoHundred);
        checkFiveHundred = (RadioButton) findViewById(R.id.checkFiveHundred);
        putRechargeNo = (EditText) findViewById(R.id.putRechargeNo);
        wechatpayLayout = (RelativeLayout) findViewById(R.id.wechatpayLayout);
        alipayLayout = (RelativeLayout) findViewById(R.id.alipayLayout);
        bankcardLayout = (RelativeLayout) findViewById(R.id.bankcardLayout);
        wechatCb = (CheckBox) findViewById(R.id.wechatCb);
        alipayCb = (CheckBox) findViewById(R.id.alipayCb);
        bankcardCb = (CheckBox) findViewById(R.id.bankcardCb);
        sure = (Button) findViewById(R.id.sure);
    }

    private void initData() {
        // The API is created without an app id and then registered with one. Registration happens
        // here so it is already done before wechatRechargePay calls sendReq.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID");
        title.setText("充值");
        back.setOnClickListener(this);
        checkFifty.setOnClickListener(this);
        checkOneHundred.setOnClickListener(this);
        checkTwoHundred.setOnClickListener(this);
        checkFiveHundred.setOnClickListener(this);
        sure.setOnClickListener(this);
        wechatpayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        bankcardLayout.setOnClickListener(this);
        // These two boxes cannot be toggled directly. Their state changes only through the row
        // taps in onClick, which keep the choice exclusive and rechargeType in sync.
        wechatCb.setClickable(false);
        alipayCb.setClickable(false);
        // Shows the balance text exactly as the caller passed it under the extra "userSum".
        balanceText.setText(getIntent().getStringExtra("userSum"));
    }

    /**
     * Builds the unsigned Alipay order string as key="value" pairs joined by "&" in a fixed order.
     * PARTNER, SELLER and the parameter fields must already be set by alipayRechargePay, or the
     * text "null" appears in their slots. For example, subject "A" and price "50" contribute
     * ...&subject="A"&...&total_fee="50"&...
     */
    public String getOrderInfo(String subject, String body, String price, String orderId) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + orderId+ "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + notify_url + "\"";
        // 服务接口名称
        orderInfo += "&service=" + "\"" + service + "\"";
        // 支付类型
        orderInfo += "&payment_type=" + "\"" + payment_type + "\"";
        // 参数编码
        orderInfo += "&_input_charset=" + "\"" + put_charset + "\"";

        // 超时时间
        orderInfo += "&it_b_pay=" + "\"" + it_b_pay + "\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径，可空
        orderInfo += "&show_url=" + "\"" + show_url + "\"";

        return orderInfo;
    }

    /**
     * 对订单信息做RSA签名
     */
    public String sign(String content) {
        // Signs locally with RSA_PRIVATE through SignUtils. The Alipay flow in this class appends
        // the signature returned by the server instead.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    public String getSignType() {
        // Returned in the same key="value" form as getOrderInfo, so it can be appended after an
        // "&".
        return "sign_type=\"RSA\"";
    }

    public String getOutTradeNo() {
        // The first ten characters are the local time as month, day, hour, minute and second, each
        // two digits.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        // The random int is appended and the result is cut to 15 characters. The last five
        // therefore come from the leading characters of the int, including a leading "-" when the
        // int is negative.
        return (key + r.nextInt()).substring(0, 15);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sure:    //去充值
                // The amount is checked before the channel. The amount text is sent to the server
                // as typed, without being parsed.
                if (StringUtil.isEmpty(putRechargeNo.getText().toString())) {
                    ToastUtil.show("充值金额不能为空");
                } else if (StringUtil.isEmpty(rechargeType)) {
                    ToastUtil.show("请选择支付方式");
                } else {
                    // "20" selects WeChat. Because empty or null values were rejected above, the
                    // else branch is reached only for "10", which is Alipay.
                    if ("20".equals(rechargeType)) {
                        wechatRechargePay();
                    } else {
                        alipayRechargePay();
                    }
                }
                break;

            case R.id.back_img:    //退出
                finish();
                break;

            case R.id.alipayLayout:  //支付宝支付
                // Flips this box and clears the other two. rechargeType is then taken from the
                // resulting state, so a second tap on the same row deselects Alipay and sets
                // rechargeType back to null.
                if (alipayCb.isChecked()) {
                    alipayCb.setChecked(false);
                } else {
                    alipayCb.setChecked(true);
                }
                wechatCb.setChecked(false);
                bankcardCb.setChecked(false);
                rechargeType = alipayCb.isChecked() ? "10" : null;
                break;

            case R.id.wechatpayLayout:  //微信支付
                if (wechatCb.isChecked()) {
                    wechatCb.setChecked(false);
                } else {
                    wechatCb.setChecked(true);
                }
                alipayCb.setChecked(false);
                bankcardCb.setChecked(false);
                rechargeType = wechatCb.isChecked() ? "20" : null;
                break;
            case R.id.bankcardLayout:   //选择银行卡
                if (bankcardCb.isChecked()) {
                    bankcardCb.setChecked(false);
                } else {
                    bankcardCb.setChecked(true);
                }
                wechatCb.setChecked(false);
                alipayCb.setChecked(false);
                // The bank card row always leaves rechargeType null, so tapping confirm afterwards
                // reports that no payment method was chosen.
                rechargeType = null;
                break;

            case R.id.checkFifty:
                // The preset buttons only fill the amount field, and the user can still edit it
                // before confirming.
                putRechargeNo.setText("50");
                break;

            case R.id.checkOneHundred:
                putRechargeNo.setText("100");
                break;

            case R.id.checkTwoHundred:
                putRechargeNo.setText("200");
                break;

            case R.id.checkFiveHundred:
                putRechargeNo.setText("500");
                break;
        }
    }

    /**
     * 支付宝充值
     */
    public void alipayRechargePay() {
        // The request body holds the stored user id and the amount text. The token goes in a
        // separate argument.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("userId", SharedPreferencesUtils.getString("id"));//用户id
        jsonObject1.put("totalFee", putRechargeNo.getText().toString());//金额
        // The request runs on the IO scheduler, and all callbacks run on the main thread, so they
        // can touch views and fields directly.
        alipayService.alipayRechargePay(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<PayModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<PayModel> o) {
                        // "000000" is the success code. Any other code shows the server's message,
                        // and no payment starts.
                        if (o.getCode().equals("000000")) {
                            rechargeCode = o.getData().getOut_trade_no();
                            // PARTNER and SELLER are static, so writing them here changes them for
                            // every instance.
                            PARTNER = o.getData().getPartner();
                            SELLER = o.getData().getSeller_id();
                            notify_url = o.getData().getNotify_url();
                            service = o.getData().getService();
                            payment_type = o.getData().getPayment_type();
                            put_charset = o.getData().get_input_charset();
                            it_b_pay = o.getData().getIt_b_pay();
                            show_url = o.getData().getShow_url();
                            // getOrderInfo is called only after every field it reads has been
                            // assigned above.
                            String orderInfo = getOrderInfo(o.getData().getSubject(), o.getData().getBody(), o.getData().getTotal_fee(), o.getData().getOut_trade_no());

                            // 完整的符合支付宝参数规范的订单信息
                            final String payInfo = orderInfo + "&sign=" + "\"" + o.getData().getSign() + "\"&sign_type=" + "\"" + o.getData().getSign_type() + "\"";

                            // PayTask.pay blocks until the user finishes or leaves the Alipay
                            // flow, so it runs on a new thread. Its raw result is posted to
                            // mHandler as SDK_PAY_FLAG.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(RechargeActivity.this);
                                    // 调用支付接口，获取支付结果
                                    String result = alipay.pay(payInfo);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    /**
     * 微信充值
     */
    public void wechatRechargePay() {
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("userId", SharedPreferencesUtils.getString("id"));//用户id
        jsonObject1.put("totalFee", putRechargeNo.getText().toString());//金额
        wechatService.wechatRechargePay(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<PayModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<PayModel> o) {
                        if (o.getCode().equals("000000")) {
                            // The WeChat reply exposes its order number through getOutTradeNo
                            // rather than the getOut_trade_no getter used for Alipay.
                            rechargeCode = o.getData().getOutTradeNo();
                            weiXinPay = o.getData();
                            Toast.makeText(mContext, "获取订单中...", Toast.LENGTH_SHORT).show();
                            // Every field except appId comes from the server reply. appId uses the
                            // same string that initData passed to registerApp.
                            PayReq req = new PayReq();
                            req.appId       = "WECHAT_APP_ID";
                            req.partnerId   =weiXinPay.getPartnerid();//商户号
                            req.prepayId    = weiXinPay.getPrepayid();//预支付交易会话ID
                            req.nonceStr    = weiXinPay.getNoncestr();//随机字符串
                            req.timeStamp   = weiXinPay.getTimestamp();//时间戳
                            req.packageValue= weiXinPay.getPackages();//扩展字段
                            req.sign        = weiXinPay.getSign();
                            Toast.makeText(mContext, "正常调起支付", Toast.LENGTH_SHORT).show();
                            // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
                            api.sendReq(req);
                        }else {
                            // On a non-success code, no request is sent to WeChat, and the
                            // server's message is shown instead.
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    /**
     * 支付宝充值取消接口
     */
    public void alipayCancel(){
        // The body holds only rechargeCode. The response body is ignored, and only transport
        // errors reach the user as a toast.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("rechargeCode",rechargeCode);
        alipayService.alipayCancel(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseJson<String> o) {
                    }
                });
    }

    /**
     * 微信充值取消接口
     */
    public void wechatCancel(){
        // Same shape as alipayCancel, but it goes through the WeChat service.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("rechargeCode",rechargeCode);
        wechatService.wechatCancel(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }
                    @Override
                    public void onNext(BaseJson<String> o) {
                    }
                });
    }



    /**
     * "20" goes to the WeChat cancel. Every other value, including null, goes to the Alipay
     * cancel.
     */
    public void cancelOrder() {
        if ("20".equals(rechargeType)) {
            wechatCancel();
        } else {
            alipayCancel();
        }
    }
}
