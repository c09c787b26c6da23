/*
 * Shows the user's wallet balance and coupon count and links to the payment, recharge and
 * payment-password screens. onCreate binds the views and listeners, and when the stored "payPwd"
 * value is empty it opens a SetPwdDialog. Each onResume calls getWalletInfo, which requests the
 * wallet off the main thread and then writes the balance, coupon count and userSum on the main
 * thread. onDestroy cancels any request still pending.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.dialog.SetPwdDialog;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.WalletBean;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的钱包
 */
public class MyPurseActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back,paymentImg;
    private TextView coupons,balance;
    private RelativeLayout rechargeLayout,cardCouponsLayout,resetPayPswLayout;
    /**
     * Balance string passed to RechargeActivity. It stays empty until the first successful wallet
     * response, so tapping recharge before then sends "".
     */
    private String userSum="";
    /**
     * Handle for the in-flight wallet request, kept so that a newer request or onDestroy can
     * cancel it.
     */
    private Subscription walletSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mypurseactivity);
        initView();
        initData();
    }

    /**
     * Dispatches on view id. Recharge forwards the last loaded balance as the "userSum" extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.payment://付款
                startActivity(new Intent(mContext,PaymentActivity.class));
                break;
            case R.id.rechargeLayout://充值
                startActivity(new Intent(mContext,RechargeActivity.class).putExtra("userSum",userSum));
                break;
            case R.id.resetPayPswLayout://支付设置
                startActivity(new Intent(mContext,ResetPayPwdActivity.class));
                break;
        }
    }
    private void initView(){
        balance=(TextView)findViewById(R.id.balance);
        coupons=(TextView)findViewById(R.id.coupons);
        back=(ImageView)findViewById(R.id.back_img);
        paymentImg=(ImageView)findViewById(R.id.payment);
        rechargeLayout=(RelativeLayout)findViewById(R.id.rechargeLayout);
        cardCouponsLayout=(RelativeLayout)findViewById(R.id.cardCouponsLayout);
        resetPayPswLayout=(RelativeLayout)findViewById(R.id.resetPayPswLayout);
    }
    private void  initData(){
        // When the stored "payPwd" value is empty, the set-password dialog opens on top of the
        // wallet before the user can act.
        if(StringUtil.isEmpty(SharedPreferencesUtils.getString("payPwd"))){
            SetPwdDialog setPwdDialog=new SetPwdDialog(mContext,R.style.MyDialogStyle);
            setPwdDialog.show();
        }
        back.setOnClickListener(this);
        paymentImg.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        cardCouponsLayout.setOnClickListener(this);
        resetPayPswLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate refreshes the figures each time the screen returns
        // to the foreground, for example after coming back from recharge or payment.
        getWalletInfo();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (walletSubscription != null) {
            walletSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getWalletInfo(){
        // Cancelling the previous subscription first stops two overlapping requests from both
        // writing to the views.
        if (walletSubscription != null) {
            walletSubscription.unsubscribe();
        }
        // The request runs on the IO scheduler and its callbacks arrive on the main thread, which
        // the view updates in onNext require.
        walletSubscription = newService.getWalletInfo(AppUtils.getToken(),SharedPreferencesUtils.getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<WalletBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures surface only as a toast of the exception
                        // message, and the views keep their previous values.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<WalletBean> o) {
                        // Only code "000000" counts as success. Any other code shows the server's
                        // message and leaves balance, coupons and userSum unchanged.
                        if(o.getCode().equals("000000")) {
                            balance.setText(o.getData().getOveragePrice());//金额
                            // The coupon count gets the 张 suffix, so 3 shows as "3张", while the
                            // balance is shown as received.
                            coupons.setText(o.getData().getUsercouponscount()+"张");//优惠券个数
                            userSum=o.getData().getOveragePrice();
                        }else{
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }
}
