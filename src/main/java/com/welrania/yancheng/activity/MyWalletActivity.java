/*
 * Shows the wallet balance and coupon count and links to the balance detail, recharge and invoice
 * list screens. When the stored "payPwd" value is empty, setup opens a SetPwdDialog. Each onResume
 * re-requests wallet data through getWalletInfo, which cancels any earlier request, runs on the IO
 * scheduler and updates the views and balanceNo on the main thread. onDestroy cancels a pending
 * request.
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
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title,balace,coupons;
    private RelativeLayout balanceLayout,rechargeLayout,invoiceLayout;
    /**
     * Raw balance string forwarded to MyBalanceActivity. It is null until the first successful
     * wallet response, so an early tap passes a null "balance" extra.
     */
    private String balanceNo;
    /**
     * Current wallet request, kept so that a refresh or onDestroy can cancel it.
     */
    private Subscription walletSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mywalletactivity);
        initView();
        initData();
    }
    private void initView(){
        title=(TextView)findViewById(R.id.title);
        balace=(TextView)findViewById(R.id.balace);
        coupons=(TextView)findViewById(R.id.coupons);
        back=(ImageView)findViewById(R.id.back_img);
        balanceLayout=(RelativeLayout)findViewById(R.id.balanceLayout);
        rechargeLayout=(RelativeLayout)findViewById(R.id.rechargeLayout);
        invoiceLayout=(RelativeLayout)findViewById(R.id.invoiceLayout);
    }
    private void  initData(){
        // An empty stored "payPwd" value means no pay password is set, so the dialog asks for one
        // on top of the wallet.
        if(StringUtil.isEmpty(SharedPreferencesUtils.getString("payPwd"))){
            SetPwdDialog setPwdDialog=new SetPwdDialog(mContext,R.style.MyDialogStyle);
            setPwdDialog.show();
        }
        title.setText("我的钱包");
        back.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        invoiceLayout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Requesting in onResume rather than onCreate refreshes the figures each time the screen
        // returns, such as after a recharge.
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
            case R.id.rechargeLayout://充值
                // Recharge opens without any balance extra.
                startActivity(new Intent(mContext,RechargeActivity.class));
                break;
            case R.id.balanceLayout://余额
                startActivity(new Intent(mContext,MyBalanceActivity.class).putExtra("balance",balanceNo));
                break;
            case R.id.invoiceLayout://发票
                startActivity(new Intent(mContext,InvoiceListActivity.class));
                break;
        }
    }

    private void getWalletInfo(){
        // Cancelling first means a late response from an older request does not overwrite the
        // views.
        if (walletSubscription != null) {
            walletSubscription.unsubscribe();
        }
        // Subscribing on IO and observing on the main thread lets onNext set the TextViews
        // directly.
        walletSubscription = newService.getWalletInfo(AppUtils.getToken(),SharedPreferencesUtils.getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<WalletBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only raise a toast with the exception message, and the existing
                        // values stay on screen.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<WalletBean> o) {
                        // Only code "000000" is treated as success. Other codes show the server
                        // message and leave the views and balanceNo as they were.
                        if(o.getCode().equals("000000")) {
                            // The displayed text gets a 元 suffix, so "12.50" shows as "12.50元",
                            // while balanceNo keeps the bare value for the balance screen.
                            balace.setText(o.getData().getOveragePrice()+"元");//钱包余额
                            coupons.setText(o.getData().getUsercouponscount()+"张");
                            balanceNo=o.getData().getOveragePrice();
                        }else{
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }
}
