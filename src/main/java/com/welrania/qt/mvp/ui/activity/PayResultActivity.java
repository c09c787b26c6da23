/*
 * Shows the outcome of a payment passed in the intent's boolean "result" extra. On success it
 * posts a FinishActMsg tagged "pay_finish" on the default EventBus and closes at once, so the
 * success state is never drawn. On failure it relabels the button, status image and result text to
 * a failure state. Title-bar action 2 closes the screen, while the sure button, message and
 * loading callbacks do nothing.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class PayResultActivity extends BaseActivity<QueryViolationsPresenter>
		implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {

	@BindView(R.id.titleBar)
	CommonTitleBar titleBar;
	@BindView(R.id.sure)
	Button sure;
	@BindView(R.id.img_status)
	ImageView imgStatus;
	@BindView(R.id.tvResult)
	TextView tvResult;
	@BindView(R.id.tv_price)
	TextView tvPrice;

	private boolean paySuccess;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public QueryViolationsPresenter createPresenter() {
		return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	@OnClick(R.id.sure)
	public void onViewClicked() {

	}

	@Override
	public int getLayoutId(Bundle savedInstanceState) {
		return R.layout.activity_pay_result;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		titleBar.setListener(this);
		if (getIntent() != null) {
			// A missing extra reads as false, so an intent without "result" is treated as a failed
			// payment.
			paySuccess = getIntent().getBooleanExtra("result", false);
		}
		// Runs after the listener is set and paySuccess is read, because updateResultView()
		// branches on that flag.
		updateResultView();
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

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	private void updateResultView() {
		if (paySuccess) {
			// The event is posted before finish() so that subscribers to "pay_finish" can close
			// their own screens as this one goes away.
			EventBus.getDefault().post(new FinishActMsg(), "pay_finish");
			finish();
		} else {
			sure.setText("重新支付");
			imgStatus.setImageResource(R.drawable.me_false);
			tvResult.setText("支付失败");
		}

	}
}
