/*
 * Offers three home-screen entries, and each one opens AgentWebActivity on a different page. Taps
 * on the three layouts reach onViewClicked(View) through @OnClick, and the method picks the page
 * by view id. Each case passes an empty title and a url from ServerAddress.of(...), then starts
 * the activity through ArtUtils. No presenter is used, so obtainPresenter() returns null and
 * initData(Bundle) is empty.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.mvp.ui.activity.AgentWebActivity;
import com.welrania.yancheng.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;

public class HomeBottomFragment2 extends BaseFragment {
    @BindView(R.id.preCarLayout)
    LinearLayout preCarLayout;
    @BindView(R.id.preChargeLayout)
    LinearLayout preChargeLayout;
    @BindView(R.id.intelligentParkingLayout)
    LinearLayout intelligentParkingLayout;

    public HomeBottomFragment2() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom2_layout, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The three cases differ only in the page path given to ServerAddress.of; apart from that, the
     * intents are built the same way as in HomeBottomFragment.
     */
    @OnClick({R.id.preCarLayout, R.id.preChargeLayout, R.id.intelligentParkingLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.preCarLayout:
                Intent preCarIntent = new Intent(mActivity, AgentWebActivity.class);
                preCarIntent.putExtra("title", "");
                preCarIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/shishi/uniBList"));
                ArtUtils.startActivity(mActivity, preCarIntent);
                break;
            case R.id.preChargeLayout:
                Intent preChargeIntent = new Intent(mActivity, AgentWebActivity.class);
                preChargeIntent.putExtra("title", "");
                preChargeIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/illegalReporting/preface"));
                ArtUtils.startActivity(mActivity, preChargeIntent);
                break;
            case R.id.intelligentParkingLayout:
                Intent carManageIntent = new Intent(mActivity, AgentWebActivity.class);
                carManageIntent.putExtra("title", "");
                carManageIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/illegalParking/preface"));
                ArtUtils.startActivity(mActivity, carManageIntent);
                break;
        }
    }

    /**
     * Returns null because this fragment has no presenter; no code here uses one.
     */
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        return null;
    }
}
