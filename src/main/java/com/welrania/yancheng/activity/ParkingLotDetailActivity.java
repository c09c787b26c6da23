/*
 * Shows one parking record, passed in as the serializable extra "parkBean", and lists its payment
 * entries, which are fetched using the intent's "recordId" extra. onCreate fills the header views
 * from that bean, builds the list adapter over the shared lists field and starts the first fetch.
 * onRefresh repeats the same fetch after a pull-down. getParkLotDetail runs the request on the io
 * scheduler and delivers the result on the main thread. It keeps the Subscription so that
 * onDestroy can cancel a request still in flight.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ImageUtil;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ParkingLotDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    private TextView title, sectionName, plate, inTime, outTime;
    private ImageView back, parking_evidencePic, parking_plateColorPicture;
    private RecyclerView rvOptional;
    private SwipeRefreshLayout swipeLayout;
    private CommonAdapter<ParkBean> commonAdapter;
    private List<ParkBean> lists = new ArrayList<ParkBean>();
    /**
     * Replaced in onCreate by the intent extra, so this empty instance only exists until then. The
     * caller must put a ParkBean under "parkBean", because without it this field becomes null and
     * the getters below throw.
     */
    private ParkBean parkBean = new ParkBean();
    /**
     * Held so onDestroy can unsubscribe. Each call to getParkLotDetail overwrites it with the
     * newest request.
     */
    private Subscription detailSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkinglotdetailactivity);
        parkBean = (ParkBean)getIntent().getSerializableExtra("parkBean");
        parking_evidencePic = (ImageView) findViewById(R.id.parking_evidencePic);
        parking_plateColorPicture = (ImageView) findViewById(R.id.parking_plateColorPicture);
        title = (TextView) findViewById(R.id.title);
        sectionName = (TextView) findViewById(R.id.sectionName);
        plate = (TextView) findViewById(R.id.plate);
        inTime = (TextView) findViewById(R.id.inTime);
        outTime = (TextView) findViewById(R.id.outTime);
        back = (ImageView) findViewById(R.id.back_img);
        // The plate colour code is matched as a string from "0" to "3", and each code picks one
        // drawable. Any other value leaves the image view as the layout set it. getPlateColor must
        // not return null, since equals is called on its result.
        if (parkBean.getPlateColor().equals("0")){
            parking_plateColorPicture.setImageResource(R.drawable.lanpai);
        } else if(parkBean.getPlateColor().equals("1")){
            parking_plateColorPicture.setImageResource(R.drawable.huangpai);
        } else if(parkBean.getPlateColor().equals("2")){
            parking_plateColorPicture.setImageResource(R.drawable.baipai);
        } else if(parkBean.getPlateColor().equals("3")){
            parking_plateColorPicture.setImageResource(R.drawable.heipai);
        }
        //设置头部title
        title.setText("停车详情");
        //左上角返回按钮点击
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sectionName.setText(parkBean.getParkingName());
        plate.setText(parkBean.getPlate());
        // The entry and exit times are written with their labels only when present, so an empty
        // end time leaves outTime showing its layout text.
        if (StringUtil.isNotEmpty(parkBean.getStartTime())){
            inTime.setText("驶入时间：" + parkBean.getStartTime());
        }
        if (StringUtil.isNotEmpty(parkBean.getEndTime())){
            outTime.setText("离开时间：" + parkBean.getEndTime());
        }

        // The evidence picture is requested through ImageUtil with a relative path built from the
        // bean's pic value.
        ImageUtil.setImageIcon(parking_evidencePic, "download.do?file=" + parkBean.getPic());

        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows bind directly to lists, so getParkLotDetail only needs to refill that list and
        // notify the adapter.
        commonAdapter = new CommonAdapter<ParkBean>(mContext, R.layout.item_loadparkdetail, lists) {
            @Override
            public void convert(ViewHolder holder, ParkBean t) {
                if (StringUtil.isNotEmpty(t.getSysTime())){
                    holder.setText(R.id.time, t.getSysTime());
                }
                // A terminalSrc of "0" marks a prepaid row, which shows actualMoney and the
                // deadline block. Any other value is treated as post-paid: the row shows
                // receivableMoney and hides that block. Both branches set the block's visibility
                // because row views are recycled and would otherwise keep the previous row's
                // state. getTerminalSrc must not return null.
                if (t.getTerminalSrc().equals("0")){
                    holder.setText(R.id.status, "预付");
                    holder.setText(R.id.TimeStatus, "预付截止时间：");
                    holder.setText(R.id.price, t.getActualMoney() + "元");
                    if (StringUtil.isNotEmpty(t.getSysTime())){
                        holder.setText(R.id.preTime, t.getSysTime());
                    }
                    holder.setText(R.id.priceStatus, "预付金额");
                    holder.setVisible(R.id.preTimeLayout, true);
                }else {
                    holder.setText(R.id.status, "后付费");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                }
            }
        };
        rvOptional.setAdapter(commonAdapter);
        getParkLotDetail();
    }

    @Override
    public void onRefresh() {
        getParkLotDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onNext and onError from touching the views of a destroyed activity. The
        // isUnsubscribed check skips a request that has already finished.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getParkLotDetail(){
        // The token and the record id from the launching intent select which record's entries come
        // back, as a list wrapped in BaseJson.
        detailSubscription = newService.getParkLotDetail(AppUtils.getToken() , getIntent().getStringExtra("recordId"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures end here, so the spinner is stopped and the
                        // exception message is shown.
                        swipeLayout.setRefreshing(false);
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<ParkBean>> httpResult) {
                        // "000000" is the success code. Only then is the list replaced wholesale.
                        // The refresh indicator is stopped in every case.
                        if (httpResult.getCode().equals("000000")){
                            lists.clear();
                            lists.addAll(httpResult.getData());
                            commonAdapter.notifyDataSetChanged();
                            //加载完成
                            swipeLayout.setRefreshing(false);
                        } else {
                            swipeLayout.setRefreshing(false);
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }

}
