/*
 * Shows the parking menu screen and turns taps on its tiles into activity launches. Views are
 * injected by ParkFragment_ViewBinding, which also routes every bound tile's clicks to
 * onViewClicked. There the view id selects the destination. The fragment has no presenter and
 * loads no data.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.activity.IntelligentParkActivity;
import com.welrania.qt.mvp.ui.activity.PreActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeListActivity;
import com.welrania.qt.mvp.ui.activity.WebsiteServiceActivity;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

public class ParkFragment extends BaseFragment {

	/**
	 * These fields are package-private so the binding class in the same package can assign and
	 * clear them.
	 */
	@BindView(R.id.preCarLayout)
	LinearLayout preCarLayout;
	@BindView(R.id.preChargeLayout)
	LinearLayout preChargeLayout;
	@BindView(R.id.intelligentParkingLayout)
	LinearLayout intelligentParkingLayout;
	@BindView(R.id.otherParkLayout)
	RelativeLayout otherParkLayout;
	@BindView(R.id.vipLayout)
	RelativeLayout vipLayout;
	@BindView(R.id.falseTimeTransactionLayout)
	RelativeLayout falseTimeTransactionLayout;
	@BindView(R.id.DotServiceLayout)
	RelativeLayout DotServiceLayout;
	@BindView(R.id.mobileServiceLayout)
	RelativeLayout mobileServiceLayout;
	@BindView(R.id.violationInquiryLayout)
	RelativeLayout violationInquiryLayout;
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_park_layout, container, false);
	}

	@Override
	public IPresenter obtainPresenter() {
		return null;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
	}

	@OnClick({R.id.preCarLayout, R.id.preChargeLayout, R.id.intelligentParkingLayout, R.id.otherParkLayout, R.id.vipLayout, R.id.falseTimeTransactionLayout,R.id.DotServiceLayout,R.id.mobileServiceLayout,R.id.violationInquiryLayout})
	public void onViewClicked(View view) {
		// Only intelligent parking, VIP, the transaction list and outlet service open a screen.
		// The other tiles reach a bare break, and violation inquiry has no case at all, so taps on
		// them do nothing.
		switch (view.getId()) {
			case R.id.preCarLayout:
				break;
			case R.id.preChargeLayout:
				break;
			case R.id.intelligentParkingLayout:
				startActivity(new Intent(getActivity(), IntelligentParkActivity.class));
				break;
			case R.id.otherParkLayout:
				break;
			case R.id.vipLayout:
				// The values 4 and 100 are passed as int extras under the key "flag".
				startActivity(new Intent(getActivity(),PreActivity.class).putExtra("flag",4));
				break;
			case R.id.falseTimeTransactionLayout:
				startActivity(new Intent(getActivity(),SubscribeListActivity.class).putExtra("flag",100));
				break;
			case R.id.DotServiceLayout:
				startActivity(new Intent(getActivity(),WebsiteServiceActivity.class));
				break;
			case R.id.mobileServiceLayout:
				break;
		}
	}
}
