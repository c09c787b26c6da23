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

import me.jessyan.art.base.b_2;
import me.jessyan.art.utils.ArtUtils;

/**
 * Each tile opens AgentWebActivity with an empty title and a fixed page url on one host and port.
 */
public class HomeBottomFragment extends b_2 {
    @BindView(R.id.llySurrenderPay)
    LinearLayout llySurrenderPay;
    @BindView(R.id.llyArrearsPay)
    LinearLayout llyArrearsPay;

    public HomeBottomFragment() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_bottom, container, false);
        return view;
    }

    @Override
    public void a(Bundle savedInstanceState) {

    }

    /**
     * llyRecharge and llyCarManage have no fields. They are bound only for clicks, but
     * fragment_home_bottom must still contain them or binding throws.
     */
    @OnClick({R.id.llySurrenderPay, R.id.llyArrearsPay,R.id.llyRecharge, R.id.llyCarManage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llySurrenderPay:
                // The host and port are repeated in all four cases, so a server change means
                // editing each one.
                Intent surrenderPayIntent = new Intent(e, AgentWebActivity.class);
                surrenderPayIntent.putExtra("title", "");
                surrenderPayIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/xfmf/welcome"));
                ArtUtils.startActivity(e, surrenderPayIntent);
                break;
            case R.id.llyArrearsPay:
                Intent arrearsPayIntent = new Intent(e, AgentWebActivity.class);
                arrearsPayIntent.putExtra("title", "");
                arrearsPayIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/finesPayment/main"));
                ArtUtils.startActivity(e, arrearsPayIntent);
                break;
            case R.id.llyRecharge:
                Intent rechargeIntent = new Intent(e, AgentWebActivity.class);
                rechargeIntent.putExtra("title", "");
                rechargeIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/illegalHandling/handing"));
                ArtUtils.startActivity(e, rechargeIntent);
                break;
            case R.id.llyCarManage:
                Intent carManageIntent = new Intent(e, AgentWebActivity.class);
                carManageIntent.putExtra("title", "");
                carManageIntent.putExtra("url", com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:2806/#/pages/violationEnquiry/violationMain"));
                ArtUtils.startActivity(e, carManageIntent);
                break;
        }
    }

    /**
     * This fragment has no presenter, so null is returned.
     */
    @Override
    public me.jessyan.art.mvp.IPresenter b() {
        return null;
    }
}
