/*
 * Shows one berth's details from the launching Intent. initData reads a serialized BerthDto and an
 * end point, then fills the address, the empty and total counts, an occupancy ring and a distance
 * line, and wires the title bar. The two buttons then either hand the end point to an external map
 * app or post a route request on the EventBus and close. The presenter is created, but this screen
 * sends it nothing and ignores every message it returns.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.event.RouteEventMsg;
import com.welrania.qt.mvp.presenter.MapPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.map.NavigationUtil;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

import org.simple.eventbus.EventBus;

public class BerthDetailActivity extends BaseActivity<MapPresenter> implements IView, CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.circle_progress_normal)
    CircleProgressView circleProgressNormal;
    @BindView(R.id.rlyCircle)
    RelativeLayout rlyCircle;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tempRly)
    RelativeLayout tempRly;
    @BindView(R.id.btnRoad)
    TextView btnRoad;
    @BindView(R.id.btnNavigation)
    TextView btnNavigation;
    @BindView(R.id.tvEmptyNum)
    TextView tvEmptyNum;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.roadRule)
    TextView roadRule;

    /**
     * Berth record from the Intent extra "berthDto"; it stays null when the extra is absent, and
     * the validity guards in initData and the navigation click rely on that.
     */
    private BerthDto berthDto;
    /**
     * Destination handed to the external map app on navigation; read from the "endLatLonPoint"
     * extra and not checked for null here.
     */
    private LatLonPoint endLatLonPoint;
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_berth_detil;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            berthDto = (BerthDto)getIntent().getSerializableExtra("berthDto");
//            现在定位的位置
            LatLonPoint mLatLonPoint =(LatLonPoint)getIntent().getParcelableExtra("mLatLonPoint");
//          结束的位置
            endLatLonPoint =(LatLonPoint)getIntent().getParcelableExtra("endLatLonPoint");

        }
        // Every fill below is skipped when berthDto fails CheckUtils.isValid, leaving the layout's
        // default text in each view.
        if (CheckUtils.isValid(berthDto)) {
            if (CheckUtils.isNotEmpty(berthDto.getAddress())) {
                tvAdress.setText(berthDto.getAddress());
            }else {
                tvAdress.setText("地址获取失败");
            }
            if (CheckUtils.isNotEmpty(berthDto.getBerthEmptyNum())) {
                // The trailing slash makes the two views read as one pair, e.g. "3/" followed by
                // "12".
                tvEmptyNum.setText(berthDto.getBerthEmptyNum()+"/");
            }
            if(CheckUtils.isNotEmpty(berthDto.getBerthTotalNum())) {
                tvTotal.setText(berthDto.getBerthTotalNum());
            }
            // Ring percent is empty over total times 100, truncated: "3" and "12" give 0.25*100 =
            // 25. Unparseable or null counts throw and are caught, leaving the ring unchanged. A
            // total of "0" gives NaN or Infinity in double math, which the int cast turns into 0
            // or Integer.MAX_VALUE.
            try {
                double numerator = Double.parseDouble(berthDto.getBerthEmptyNum());
              double denominator = Double.parseDouble(berthDto.getBerthTotalNum());
                circleProgressNormal.setProgress((int)(numerator/denominator*100));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (CheckUtils.isNotEmpty(berthDto.getDescription())) {
                roadRule.setText(berthDto.getDescription());
            }
        }
        // The earlier validity guard does not cover this block, so a null berthDto throws at
        // getDistance and is caught here, and tvDistance keeps its layout text.
        try {
            SpanUtils spanUtils2 = new SpanUtils();
            spanUtils2.append("里程: ");
            spanUtils2.append(berthDto.getDistance());
            spanUtils2.setForegroundColor(Color.parseColor("#469FD8"));
            tvDistance.setText(spanUtils2.create());
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void onClicked(View v, int action, String extra) {

        // title bar action 2 closes the screen
        if(action == 2){
            finish();
        }
    }
    /**
     * Both buttons share this handler and are told apart by the clicked view's id.
     */
    @OnClick({R.id.btnNavigation, R.id.btnRoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNavigation:
                // Navigation needs a valid berth because its name is passed along with the end
                // point.
                if (CheckUtils.isValid(berthDto)) {
                    NavigationUtil.startOtherMap(this,endLatLonPoint,berthDto.getName());
                }
                break;
            case R.id.btnRoad:
                // Posts a RouteEventMsg with an empty payload under the "user_route" tag, so only
                // subscribers registered for that tag receive it. The screen is then closed.
                EventBus.getDefault().post(new RouteEventMsg(""),"user_route");
                finish();
                break;
        }
    }

    @Override
    public MapPresenter createPresenter() {
        return new MapPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled, so every message from the presenter is dropped.
        switch (message.what) {
            default:
                break;
        }
    }

}
