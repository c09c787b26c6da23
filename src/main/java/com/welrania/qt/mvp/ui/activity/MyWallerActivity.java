/*
 * Shows the wallet balance passed in as a MineDto extra and keeps it current from event-bus
 * messages. Amounts on the "user_money" tag are added and amounts on "update_money" are
 * subtracted, each time by parsing the number already shown in tvPrice. initData fills in the
 * balance, opens SetPwdDialog when the pay password is empty, restores the auto-pay switch from
 * the "isAuto " preference and only then attaches the switch callback. Toggling calls
 * presenter.setAutoRenew with "1" or "0", and handleMessage saves that same value when a reply
 * with what 0 arrives. Clicks open the recharge, ticket, monthly card, password and detail
 * screens.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.event.MoneyEventMsg;
import com.welrania.qt.mvp.model.event.UpdateEventMsg;
import com.welrania.qt.mvp.presenter.MyWallerPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.MoneyFormatUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.SetPwdDialog;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class MyWallerActivity extends BaseActivity<MyWallerPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_recharge)
    SuperTextView tvRecharge;
    @BindView(R.id.tv_card)
    SuperTextView tvCard;
    @BindView(R.id.tv_mouth_ka)
    SuperTextView tvMouthKa;
    @BindView(R.id.tv_pwd)
    SuperTextView tvPwd;
    @BindView(R.id.tv_auto_pay)
    SuperTextView tvAutoPay;
    /**
     * Holds "1" or "0". It is assigned in the switch callback just before setAutoRenew, so
     * handleMessage can persist the value that was requested.
     */
    private String autoPayState;
    /**
     * Read from the "mineDto" intent extra and left null when the extra is absent; it is forwarded
     * as is to RechargePayActivity.
     */
    private MineDto mineDto;

    /**
     * 自动支付开关监听
     */
    private void initAutoPaySwitch() {
        // Each toggle sends its own request and overwrites autoPayState, so after two quick flips
        // the value saved by a later reply is whichever was assigned last.
        tvAutoPay.a((SuperTextView.x) (button, isOn) -> {
            if (isOn) {
                autoPayState = "1";
                presenter.setAutoRenew(Message.obtain(this), autoPayState);
            } else {
                autoPayState = "0";
                presenter.setAutoRenew(Message.obtain(this), autoPayState);
            }
        });
    }


    /**
     * 消息监听，接收扣除的金额，更新余额显示
     *
     * @param eventMsg EventMsg
     */
    @Subscriber(tag = "update_money")
    private void updateMyWallerTag(UpdateEventMsg eventMsg) {
        if (eventMsg != null) {
            LogUtils.debugInfo("收到金额----->" + eventMsg.getMessage());
            // The displayed text is the running balance, so commas are stripped before parsing.
            // For example, "1,234.50" minus "34.50" gives 1234.5 - 34.5 = 1200.0, which is then
            // reformatted by formatMoney. tvPrice must already hold a number and the message must
            // be numeric, or Float.parseFloat throws.
            float priceNum = Float.parseFloat(tvPrice.getText().toString().replace(",", "")) - Float.parseFloat(eventMsg.getMessage());
            tvPrice.setText(MoneyFormatUtils.formatMoney(String.valueOf(priceNum)));
        }
    }


    /**
     * 消息监听，接收增加的金额，更新余额显示
     *
     * @param eventMsg EventMsg
     */
    @Subscriber(tag = "user_money")
    private void updateUserMoneyTag(MoneyEventMsg eventMsg) {
        if (eventMsg != null) {
            float times = Float.parseFloat(eventMsg.getMessage());
            float oldNum = Float.parseFloat(tvPrice.getText().toString().replace(",", ""));
            // Adds the received amount to the displayed balance, e.g. "100" plus "1,200.00" gives
            // 1300.0. Float arithmetic can carry rounding error into large sums.
            float newNum = Float.parseFloat(eventMsg.getMessage()) + Float.parseFloat(tvPrice.getText().toString().replace(",", ""));
            LogUtils.debugInfo("收到金额----->" + eventMsg.getMessage());
            tvPrice.setText(MoneyFormatUtils.formatMoney(String.valueOf(newNum)));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
        }
        // Without the extra, the balance text and the password check are both skipped and tvPrice
        // stays as it was.
        if (CheckUtils.isNotNull(mineDto)) {
            //账户余额
            if (CheckUtils.isNotEmpty(mineDto.getOveragePrice())) {
                tvPrice.setText(MoneyFormatUtils.formatMoney(mineDto.getOveragePrice()));
            }
            if (CheckUtils.isNotEmpty(mineDto.getPayPwd())) {
                LogUtils.debugInfo("用户设置的支付密码不为空");
            } else {
                LogUtils.debugInfo("用户设置了支付密码");
                new SetPwdDialog(this, R.style.MyDialogStyle).show();
            }
        }
        // The key ends with a space and must match the one written in handleMessage. Any stored
        // value other than "0", including no stored value, takes the true branch.
        if ("0".equals(DataHelper.getString(this, "isAuto "))) {
            tvAutoPay.b(false);
        } else {
            tvAutoPay.b(true);
        }
        initAutoPaySwitch();
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_waller;
    }

    @Override
    public MyWallerPresenter initPresenter() {
        return new MyWallerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only a reply with what 0 writes the preference; every other reply leaves it unchanged.
        if (message.what == 0) {
            //保存用户设置的用户支付状态
            DataHelper.putString(this, "isAuto ", autoPayState);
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


    @OnClick({R.id.tv_recharge, R.id.tv_card, R.id.tv_mouth_ka, R.id.tv_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge:
                Intent intent = new Intent(this, RechargePayActivity.class);
                // Hands on the same MineDto, which is null when this screen received none.
                intent.putExtra("mineDto", mineDto);
                ArtUtils.startActivity(this, intent);

                break;
            case R.id.tv_card:
                ArtUtils.startActivity(this, new Intent(this, TicketListActivity.class));
                break;
            case R.id.tv_mouth_ka:
                ArtUtils.startActivity(this, new Intent(this, MonthlyCardActivity.class));
                break;
            case R.id.tv_pwd:
                ArtUtils.startActivity(this, new Intent(this, ResetPayPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 closes the screen and action 4 opens WallerDetailActivity; any other action is
        // ignored.
        if (action == 2) {
            finish();
        } else if (action == 4) {
            ArtUtils.startActivity(this, new Intent(this, WallerDetailActivity.class));
        }
    }


}
