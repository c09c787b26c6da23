/*
 * Shows the details of one reservable berth passed in the intent and starts the payment screen for
 * it. initData(Bundle) reads the berth, the origin mode and a position, then fills the text views
 * from the berth's fields. onViewClicked either opens map navigation to the berth's coordinates or
 * launches SubscribePayActivity with a price, the mode and the lot name. The berth and the mode
 * are the state kept between setup and clicks. An event posted under the tag "finish" closes the
 * screen.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.SubscribeDetailPresenter;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.Subscriber;

public class SubscribeDetailActivity extends BaseActivity<SubscribeDetailPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.car_name)
    TextView carName;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.rly_info)
    RelativeLayout rlyInfo;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.lly_berthnum)
    LinearLayout llyBerthnum;
    @BindView(R.id.tv_usable)
    TextView tvUsable;
    @BindView(R.id.lly_usable)
    LinearLayout llyUsable;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.lly_price)
    LinearLayout llyPrice;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_time)
    SuperTextView tvTime;
    @BindView(R.id.tv_phone)
    SuperTextView tvPhone;
    @BindView(R.id.superButton)
    SuperButton superButton;
    /**
     * Null when the intent carried no berthBean extra; each place that reads it checks for null
     * first.
     */
    private SubscribeBerthBean berth;
    /**
     * Forwarded unchanged as the "from" extra of the payment intent; defaults to 0 when the extra
     * is missing.
     */
    private int fromPage;

    /**
     * Any FinishActMsg posted under the tag "finish" closes this screen; a null message is
     * ignored.
     */
    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            this.finish();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // A missing extra gives null. An extra of another Serializable type makes this cast
            // throw ClassCastException.
            berth = (SubscribeBerthBean) getIntent().getSerializableExtra("berthBean");
            fromPage = getIntent().getIntExtra("fromPage", 0);
            int position = getIntent().getIntExtra("position", 0);
        }
        // Without a berth, every view keeps the text its layout gives it.
        if (CheckUtils.isNotNull(berth)) {
            carName.setText(berth.getTitle());
            distance.setVisibility(View.GONE);
            tvAdress.setText(berth.getAddress());
            tvTotalNum.setText(berth.getSlowTotalNum());
            tvUsable.setText(berth.getSlowEmptyNum());
            tvPrice.setText(berth.getServicePrice());
            tvStandard.setText(berth.getStandard());
            tvTime.a("全天");
            tvPhone.a(berth.getServicePhone());
        }
    }


    @Override
    public SubscribeDetailPresenter createPresenter() {
        return new SubscribeDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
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

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.img_guide, R.id.lly_usable, R.id.lly_price, R.id.lly_berthnum, R.id.superButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_guide:
                if (CheckUtils.isNotNull(berth)) {
                    // Latitude and longitude are stored as strings and parsed here. A value that
                    // is not a number makes Double.parseDouble throw NumberFormatException.
                    NavigationUtils.navigateWithAmap(this, new LatLonPoint(Double.parseDouble(berth.getLatitude()), Double.parseDouble(berth.getLongitude())));
                }
                break;
            case R.id.lly_usable:
                break;
            case R.id.lly_price:
                break;
            case R.id.lly_berthnum:
                break;
            case R.id.superButton:
                // The intent is started even when berth is null, and in that case it carries no
                // extras.
                Intent intent = new Intent(this, SubscribePayActivity.class);
                if (CheckUtils.isNotNull(berth)) {
                    // Fall back to a price of "0" when the berth has no service price
                    if (CheckUtils.hasText(berth.getServicePrice())) {
                        intent.putExtra("price", berth.getServicePrice());
                        // Both branches forward the same mode and title; only the price differs.
                        intent.putExtra("from", fromPage);
                        intent.putExtra("parklotName", berth.getTitle());
                    } else {
                        intent.putExtra("price", "0");
                        intent.putExtra("from", fromPage);
                        intent.putExtra("parklotName", berth.getTitle());
                    }
                }
                ArtUtils.startActivity(this, intent);
                break;
        }
    }
}
