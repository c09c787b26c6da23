/*
 * Hosts a tab strip over a ViewPager for coupon pages. The pager adapter is created inside
 * initPresenter, which obtainPresenter calls. initData later attaches that adapter to the
 * ViewPager and links the tabs to it, so the presenter must be obtained before initData runs.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrania.qt.R;
import com.welrania.qt.mvp.presenter.ClubCouponFragPresenter;
import com.welrania.qt.mvp.ui.adapter.TabFragmentPagerAdapter;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class ClubCouponFragment extends BaseFragment implements IView {
	private View rootView;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TabFragmentPagerAdapter pagerAdapter;

	@Override
	public IPresenter obtainPresenter() {
		return initPresenter();
	}

	public static ClubCouponFragment newInstance() {
		return new ClubCouponFragment();
	}

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_club_coupon_layout, container, false);
		tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

		return rootView;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// setupWithViewPager builds its tabs from the adapter's pages, so the adapter must be set
		// on the pager before the tabs are linked.
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	public ClubCouponFragPresenter initPresenter() {
		// The child fragment manager keeps the page fragments nested under this fragment's
		// lifecycle.
		pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
		return new ClubCouponFragPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
	}

	@Override
	public void h() {
	}

	@Override
	public void i() {
	}

	@Override
	public void showMessage(String message) {
		ArtUtils.makeText(message);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		}
	}

}
