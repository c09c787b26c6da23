/*
 * Offers four home-screen entries, and each one opens AgentWebActivity on a different page.
 * ButterKnife's @OnClick sends taps on the four layouts to onViewClicked(View), which switches on
 * the view id. Each case builds an intent with an empty title and a url taken from
 * ServerAddress.of(...), then starts it through ArtUtils. There is no presenter, so
 * obtainPresenter() returns null and initData(Bundle) does nothing.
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

public class HomeBottomFragment extends BaseFragment {
    @BindView(R.id.llySurrenderPay)
    LinearLayout llySurrenderPay;
    @BindView(R.id.llyArrearsPay)
    LinearLayout llyArrearsPay;

    public HomeBottomFragment() {
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_bottom, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Only two of the four tapped layouts are also fields; llyRecharge and llyCarManage are bound
     * just for the click. An id outside the switch would do nothing.
     */
    @OnClick({R.id.llySurrenderPay, R.id.llyArrearsPay,R.id.llyRecharge, R.id.llyCarManage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llySurrenderPay:
                Intent surrenderPayIntent = new Intent(mActivity, AgentWebActivity.class);
                // AgentWebActivity receives the extras under the keys title and url; title is
                // always empty here.
                surrenderPayIntent.putExtra("title", "");
                surrenderPayIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/xfmf/welcome"));
                ArtUtils.startActivity(mActivity, surrenderPayIntent);
                break;
            case R.id.llyArrearsPay:
                Intent arrearsPayIntent = new Intent(mActivity, AgentWebActivity.class);
                arrearsPayIntent.putExtra("title", "");
                arrearsPayIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/finesPayment/main"));
                ArtUtils.startActivity(mActivity, arrearsPayIntent);
                break;
            case R.id.llyRecharge:
                Intent rechargeIntent = new Intent(mActivity, AgentWebActivity.class);
                rechargeIntent.putExtra("title", "");
                rechargeIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/illegalHandling/handing"));
                ArtUtils.startActivity(mActivity, rechargeIntent);
                break;
            case R.id.llyCarManage:
                Intent carManageIntent = new Intent(mActivity, AgentWebActivity.class);
                carManageIntent.putExtra("title", "");
                carManageIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/violationEnquiry/violationMain"));
                ArtUtils.startActivity(mActivity, carManageIntent);
                break;
        }
    }

    /**
     * Returning null leaves this fragment with no presenter; nothing in this class calls one.
     */
    @Override
    public me.jessyan.art.mvp.IPresenter obtainPresenter() {
        return null;
    }
}
