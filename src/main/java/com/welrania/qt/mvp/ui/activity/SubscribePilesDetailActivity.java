/*
 * Shows the details of one charging-pile site passed in through the intent and lets the user
 * navigate to it or go on to book it. initData reads a SubscribePilesBean once and fills the text
 * views from it. The same object stays in pilesDetail, where the click handler uses its
 * coordinates for navigation and forwards it to the booking screen. The screen closes on title-bar
 * button 2, or when an event tagged "finish" arrives with a non-null FinishActMsg. The presenter
 * is created, but the message and loading callbacks do nothing beyond a toast.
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
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.SubscribePilesDetailPresenter;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class SubscribePilesDetailActivity extends BaseActivity<SubscribePilesDetailPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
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
    @BindView(R.id.include_info)
    LinearLayout includeInfo;
    @BindView(R.id.tv_kuai_num)
    TextView tvKuaiNum;
    @BindView(R.id.tv_man_num)
    TextView tvManNum;
    @BindView(R.id.lly_berthnum)
    LinearLayout llyBerthnum;
    @BindView(R.id.tv_time)
    SuperTextView tvTime;
    @BindView(R.id.tv_cost)
    SuperTextView tvCost;
    @BindView(R.id.tv_charge_cost)
    SuperTextView tvChargeCost;
    @BindView(R.id.tv_service_cost)
    SuperTextView tvServiceCost;
    @BindView(R.id.tv_merchant)
    SuperTextView tvMerchant;
    @BindView(R.id.tv_service_phone)
    SuperTextView tvServicePhone;
    @BindView(R.id.bt_play)
    SuperButton btPlay;

    /**
     * Set once in initData from the intent extra, then read by onViewClicked. The very same
     * instance is put into the booking intent.
     */
    private SubscribePilesBean pilesDetail;
    /**
     * The event bus calls this for events tagged "finish", which lets another screen close this
     * one. A null payload is ignored.
     */
    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg msg){
        if (msg != null){
            finish();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // The caller must put a Serializable SubscribePilesBean under the key "detail", because
        // every following line dereferences it.
        pilesDetail = (SubscribePilesBean) getIntent().getSerializableExtra("detail");
        carName.setText(pilesDetail.getTitle());
        tvAdress.setText(pilesDetail.getAddress());
        // The fast and slow counts are both shown as free over total; for example, 3 free out of
        // 10 renders as "空闲3/共10".
        tvKuaiNum.setText("空闲" + pilesDetail.getFastEmptyNum() + "/共" + pilesDetail.getFastEmptyTotalNum());
        tvManNum.setText("空闲" + pilesDetail.getSlowEmptyNum() + "/共" + pilesDetail.getSlowEmptyTotalNum());
        tvTime.a(pilesDetail.getOpenTime());
        tvCost.a(pilesDetail.getStopPrice());
        tvChargeCost.a(pilesDetail.getChagerPrice());
        // Only the service price gets a unit suffix here, so "1.5" shows as "1.5元/小时". The other
        // prices are shown exactly as the bean returns them.
        tvServiceCost.a(pilesDetail.getServicePrice() + "元/小时");
        tvMerchant.a(pilesDetail.getShop());
        tvServicePhone.a(pilesDetail.getPhone());
    }

    @Override
    public void onClicked(View v, int which, String osm) {
        if (which == 2) {
            finish();
        }
    }

    @OnClick({R.id.img_guide, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_guide:
                if (CheckUtils.isNotNull(pilesDetail)){
                    // The bean holds the coordinates as strings, so they are parsed to doubles
                    // here and passed latitude first, which is the order LatLonPoint takes.
                    NavigationUtils.navigateWithAmap(this, new LatLonPoint(Double.parseDouble(pilesDetail.getLatitude()), Double.parseDouble(pilesDetail.getLongitude())));
                }
                break;
            case R.id.bt_play:
                // The pile is recorded in ParkingMockData before the booking screen opens, so it
                // stays recorded even if the user backs out of that screen.
                ParkingMockData.addSubscribePile(pilesDetail);
                Intent car = new Intent(SubscribePilesDetailActivity.this, HireParkCarActivity.class);
                // The value 50 under "from" tells HireParkCarActivity which screen opened it. The
                // same bean is passed along under "detail".
                car.putExtra("from", 50);
                car.putExtra("detail",pilesDetail);
                ArtUtils.startActivity(SubscribePilesDetailActivity.this, car);
                break;
            default:
                break;
        }
    }

    @Override
    public SubscribePilesDetailPresenter createPresenter() {
        return new SubscribePilesDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // No case does any work, so every message sent to this screen is ignored.
        switch (message.what) {
            case 0:
                break;
            default:
                break;
        }

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_piles_detail;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

}
