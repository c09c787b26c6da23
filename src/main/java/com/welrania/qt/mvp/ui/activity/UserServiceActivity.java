/*
 * Presents a menu of service rows and opens the screen that matches the tapped row. Butterknife
 * binds the views and sends clicks on the seven layout rows to onViewClicked. The title bar
 * reports its own actions to onClicked. No presenter is created.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.R;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;

/*用户服务*/
public class UserServiceActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_add1)
    ImageView imgAdd1;
    @BindView(R.id.llyReservation)
    LinearLayout llyReservation;
    @BindView(R.id.llyRecharge)
    LinearLayout llyRecharge;
    @BindView(R.id.llyRemoveCar)
    LinearLayout llyRemoveCar;
    @BindView(R.id.llyQuery)
    LinearLayout llyQuery;
    @BindView(R.id.llyReport)
    LinearLayout llyReport;
    @BindView(R.id.llyShareParking)
    LinearLayout llyShareParking;
    @BindView(R.id.llyValet)
    LinearLayout llyValet;
    @BindView(R.id.img_add2)
    ImageView imgAdd2;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_service;
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setListener(this);
        initView();
    }

    private void initView() {

    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * All seven row ids must be listed here for the binding class to attach a listener to each.
     * onViewClicked then dispatches on the clicked view's id.
     */
    @OnClick({R.id.llyReservation, R.id.llyRecharge, R.id.llyRemoveCar, R.id.llyQuery, R.id.llyReport, R.id.llyShareParking, R.id.llyValet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyReservation:
                // Reservation and shared parking both open SubscribeListActivity and differ only
                // by the "flag" extra: 0 here, 100 below.
                Intent mIntent = new Intent(this, SubscribeListActivity.class);
                mIntent.putExtra("flag", 0);
                startActivity(mIntent);
                break;
            case R.id.llyRecharge:
                startActivity(new Intent(this, SubscribePilesActivity.class));
                break;
            case R.id.llyRemoveCar:
                startActivity(new Intent(this, MoveCarServiceActivity.class));
                break;
            case R.id.llyQuery:
                startActivity(new Intent(this, QueryViolationsActivity.class));
                break;
            case R.id.llyReport:
                // Report and valet start through ArtUtils.startActivity, while the other rows call
                // the Activity's own startActivity.
                ArtUtils.startActivity(this, new Intent(this, ReportActivity.class));
                break;
            case R.id.llyShareParking:
                Intent intent = new Intent(this, SubscribeListActivity.class);
                intent.putExtra("flag", 100);
                startActivity(intent);
                break;
            case R.id.llyValet:
                // Opens an in-app web page, passing its title and address as the "title" and "url"
                // extras.
                Intent Mintent = new Intent(this, AgentWebActivity.class);
                Mintent.putExtra("title", "停车场停车");
                Mintent.putExtra("url", "http://parking.example/ycApp/");
                ArtUtils.startActivity(this, Mintent);
                break;

        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Only action 2 is handled, and it closes the screen; other actions are ignored.
        switch (action) {
            case 2:
                finish();
                break;
        }
    }
}
