/*
 * Recharge screen where the user picks or types an amount and a payment channel, then pays. A tap
 * on bt_play validates the amount and, for channel 1 or 2, asks SubscribePayPresenter for Alipay
 * or WeChat parameters. The presenter's reply arrives in handleMessage() as 50 or 30 and is handed
 * to startAliPay() or startWeChatPay(), which launch the SDK through PayStarter. On success the
 * typed amount is posted as a MoneyEventMsg tagged "user_money" and the screen closes. The radio
 * group and the channel rows only change the amount field and payType, which onViewClicked() reads
 * at pay time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.alipay.AliPayParams;
import com.welrania.qt.alipay.PayStarter;
import com.welrania.qt.alipay.callback.PayCallback;
import com.welrania.qt.alipay.presenter.AliPayPresenter;
import com.welrania.qt.alipay.presenter.PayInfo;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;
import com.welrania.qt.mvp.model.entity.payreq.WeChatResponse;
import com.welrania.qt.mvp.model.event.MoneyEventMsg;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WeChatPayRequest;
import com.welrania.qt.mvp.ui.easypay.wechatpay.sdk.WxPayManager;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ClickDebounce;
import com.welrania.qt.mvp.ui.utils.DecimalInputFilter;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class RechargePayActivity extends BaseActivity<SubscribePayPresenter>
		implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener, RadioGroup.OnCheckedChangeListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.tv_select)
	SuperTextView tvSelect;
	@BindView(R.id.putRechargeNo)
	EditText putRechargeNo;
	@BindView(R.id.checkFifty)
	RadioButton checkFifty;
	@BindView(R.id.checkOneHundred)
	RadioButton checkOneHundred;
	@BindView(R.id.checkTwoHundred)
	RadioButton checkTwoHundred;
	@BindView(R.id.checkFiveHundred)
	RadioButton checkFiveHundred;
	@BindView(R.id.radioGroup)
	RadioGroup radioGroup;
	@BindView(R.id.llySelect)
	LinearLayout llySelect;
	@BindView(R.id.bt_play)
	SuperButton btPlay;
	@BindView(R.id.tv_aplay)
	SuperTextView tvAplay;
	@BindView(R.id.tv_wechat)
	SuperTextView tvWechat;
	@BindView(R.id.tv_unionpay)
	SuperTextView tvUnionpay;
	@BindView(R.id.tv_onepay)
	SuperTextView tvOnepay;
	@BindView(R.id.lly_topay)
	LinearLayout llyTopay;
	@BindView(R.id.tempType)
	TextView tempType;

	private int payType = 1;//1.支付宝，2微信，3银联，4ONEPAY  默认支付宝支付
	/**
	 * Read from the intent's "mineDto" extra and may stay null. When present, its non-empty
	 * overage price is passed to tvSelect.
	 */
	private MineDto mineDto;

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_recharge_pay;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setListener(this);
		if (getIntent() != null) {
			mineDto = (MineDto) getIntent().getSerializableExtra("mineDto");
		}
		if (CheckUtils.isNotNull(mineDto)) {
			if (CheckUtils.isNotEmpty(mineDto.getOveragePrice())) {
				tvSelect.b(mineDto.getOveragePrice());
			}
		}
		InputFilter[] filters = new InputFilter[1];
		// setFilters replaces any filters already on the field, so DecimalInputFilter is the only
		// filter on the amount input.
		filters[0] = new DecimalInputFilter();
		putRechargeNo.setFilters(filters);
		initPaymentSelectors();
	}

	@Override
	public void onClicked(View v, int action, String extra) {
		switch (action) {
			case 2:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 初始化支付方式监听
	 */
	private void initPaymentSelectors() {
		radioGroup.setOnCheckedChangeListener(this);
		// Each of the four handlers passes R.drawable.img_xz to its own row and R.drawable.img_wxz
		// to the other three, then stores its code, so the icons and payType stay in step.
		tvAplay.a(v -> {
			tvAplay.b(R.drawable.img_xz);
			tvWechat.b(R.drawable.img_wxz);
			tvUnionpay.b(R.drawable.img_wxz);
			tvOnepay.b(R.drawable.img_wxz);
			payType = 1;
		});

		tvWechat.a(v -> {
			tvAplay.b(R.drawable.img_wxz);
			tvWechat.b(R.drawable.img_xz);
			tvUnionpay.b(R.drawable.img_wxz);
			tvOnepay.b(R.drawable.img_wxz);
			payType = 2;
		});

		tvUnionpay.a(v -> {
			tvAplay.b(R.drawable.img_wxz);
			tvWechat.b(R.drawable.img_wxz);
			tvUnionpay.b(R.drawable.img_xz);
			tvOnepay.b(R.drawable.img_wxz);
			payType = 3;
		});

		tvOnepay.a(v -> {
			tvAplay.b(R.drawable.img_wxz);
			tvWechat.b(R.drawable.img_wxz);
			tvUnionpay.b(R.drawable.img_wxz);
			tvOnepay.b(R.drawable.img_xz);
			payType = 4;
		});
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public SubscribePayPresenter createPresenter() {
		return new SubscribePayPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void showMessage(String message) {
		me.jessyan.art.utils.ArtUtils.makeText(message);
	}

	private void showToast(String msg) {
		ToastUtils.show(msg);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 30:
				// 微信支付参数
				if (msg.isFromPresenter(SubscribePayPresenter.class)) {
					WeChatResponse response = (WeChatResponse) msg.obj;
					startWeChatPay(response);
				}
				break;
			case 50:
				// 支付宝支付参数
				if (msg.isFromPresenter(SubscribePayPresenter.class)) {
					AliPayResponse response = (AliPayResponse) msg.obj;
					startAliPay(response);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 微信SDK方式
	 */
	private void startWeChatPay(WeChatResponse response) {
		// The same app id is given to the manager and to the request, so the two must stay
		// identical.
		WxPayManager wxPayManager = WxPayManager.getInstance(this, "YOUR_WECHAT_APP_ID");
		WeChatPayRequest request = new WeChatPayRequest();
		request.setTimestamp(response.getTimestamp());
		request.setSign(response.getSign());
		request.setPrepayId(response.getPrepayid());
		request.setPartnerId(response.getPartnerid());
		request.setAppId("YOUR_WECHAT_APP_ID");
		request.setNonceStr(response.getNoncestr());
		request.setPackageValue(response.getPackages());
		PayStarter.start(wxPayManager, this, request, new PayCallback() {
			@Override
			public void onSuccess() {
				showToast("充值成功");
				// The amount is re-read from the field when the callback fires, so the event
				// carries whatever text the field holds at that moment.
				EventBus.getDefault().post(new MoneyEventMsg(putRechargeNo.getText().toString()), "user_money");
				finish();
			}

			@Override
			public void onError() {
				showToast("充值失败");
			}

			@Override
			public void cancel() {
				showToast("充值取消");
			}

		});
	}

	/**
	 * 支付宝SDK方式
	 */
	private void startAliPay(AliPayResponse response) {
		AliPayPresenter payPresenter = new AliPayPresenter();
		PayInfo payInfo = new PayInfo();
		// The signature is appended in quoted form after the built order string, for example, sign
		// S and type T give "<order>&sign=\"S\"&sign_type=\"T\"".
		payInfo.setPayParams(AliPayParams.buildOrderString(response) + "&sign=\"" + response.getSign() + "\"&"
				+ "sign_type=\"" + response.getSign_type() + "\"");
		PayStarter.start(payPresenter, this, payInfo, new PayCallback() {
			@Override
			public void onSuccess() {
				showToast("充值成功");
				EventBus.getDefault().post(new MoneyEventMsg(putRechargeNo.getText().toString()), "user_money");
				finish();
			}

			@Override
			public void onError() {
				showToast("充值失败");
			}

			@Override
			public void cancel() {
				showToast("充值取消");
			}

		});
	}

	@OnClick({ 2131231843, R.id.bt_play })
	public void onViewClicked(View view) {
		// Only bt_play has a case, so a click on the other listed id falls to default and does
		// nothing.
		switch (view.getId()) {
			case R.id.bt_play:
				String money = putRechargeNo.getText().toString();
				if (StringUtils.isEmpty(money)) {
					me.jessyan.art.utils.ArtUtils.makeText("充值金额不能为空");
					return;
				}
				// The check is a strict less-than, so "1" passes and "0.99" is rejected. Text the
				// decimal filter lets through is assumed to parse as a float.
				if (Float.parseFloat(money) < 1f) {
					me.jessyan.art.utils.ArtUtils.makeText("充值金额应大于1元");
					return;
				}
				// When isFastClick() reports true, the tap is dropped without a message, so a
				// burst of taps sends at most one request.
				if (!ClickDebounce.isFastClick()) {
					if (payType == 1) {
						mPresenter.rechargeByAliPay(Message.obtain(this, SubscribePayPresenter.class), money);
					} else if (payType == 2) {
						mPresenter.rechargeByWeChat(Message.obtain(this, SubscribePayPresenter.class), money);
					} else if (payType == 3) {
						//银联支付
						showMessage("该支付方式暂未开放");
					} else if (payType == 4) {
						//OnePay支付
						showMessage("该支付方式暂未开放");
					} else {
						showMessage("请选择支付方式");
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Checking a preset overwrites whatever the user typed, and the field, not the radio
		// state, is what payment reads.
		switch (checkedId) {
			case R.id.checkFifty:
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
			default:
				break;
		}
	}
}
