/*
 * Shows one parking record passed in the launching Intent, and below it a list of payment
 * operations for that record fetched from the server. onCreate fills the header views from the
 * bean, sets up the swipe layout and a RecyclerView adapter over the shared lists field, then
 * calls getLoadParkDetail. Pulling to refresh calls that same method again. Each request sends the
 * stored token and the "recordId" Intent extra, runs on the io scheduler and delivers on the main
 * thread, where it replaces the list contents and stops the spinner. The subscription of the
 * latest request is kept so onDestroy can unsubscribe it.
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

public class LoadParkDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ImageView back, parking_evidencePic, parking_plateColorPicture;
    private TextView title, sectionName, plate, berthNo, inTime, outTime;
    private SwipeRefreshLayout swipeLayout;
    private RecyclerView rvOptional;
    private CommonAdapter<ParkBean> commonAdapter;
    /**
     * The starting instance is replaced in onCreate by the Intent extra, so every getter call
     * below reads the bean that was passed in.
     */
    private ParkBean parkBean = new ParkBean();
    /**
     * Backing list handed to the adapter once. It is only cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<ParkBean> lists = new ArrayList<>();
    /**
     * Holds only the most recent request, because each call to getLoadParkDetail overwrites it.
     * onDestroy therefore unsubscribes that last one.
     */
    private Subscription detailSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parkinglotdetailactivity);
        // The launching Intent must carry a ParkBean under "parkBean". getSerializableExtra
        // returns null when the extra is missing, and the getters below would then throw.
        parkBean = (ParkBean) getIntent().getSerializableExtra("parkBean");
        title = (TextView) findViewById(R.id.title);
        berthNo = (TextView) findViewById(R.id.berthNo);
        sectionName = (TextView) findViewById(R.id.sectionName);
        plate = (TextView) findViewById(R.id.plate);
        inTime = (TextView) findViewById(R.id.inTime);
        outTime = (TextView) findViewById(R.id.outTime);
        back = (ImageView) findViewById(R.id.back_img);
        parking_evidencePic = (ImageView) findViewById(R.id.parking_evidencePic);
        parking_plateColorPicture = (ImageView) findViewById(R.id.parking_plateColorPicture);
        title.setText("停车详情");
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        sectionName.setText(parkBean.getSectionName());
        plate.setText(parkBean.getPlate());
        // An empty start or end time leaves the label with whatever text the layout gives it,
        // rather than showing the prefix with no value.
        if (StringUtil.isNotEmpty(parkBean.getChargeStart())) {
            inTime.setText("驶入时间：" + parkBean.getChargeStart());
        }
        if (StringUtil.isNotEmpty(parkBean.getChargeEnd())) {
            outTime.setText("离开时间：" + parkBean.getChargeEnd());
        }
        berthNo.setVisibility(View.VISIBLE);
        berthNo.setText("泊位号：" + parkBean.getBerthCode());
        // The evidence picture is requested by appending the bean's pic value to the
        // "download.do?file=" query string. How that path is resolved is left to ImageUtil.
        ImageUtil.setImageIcon(parking_evidencePic, "download.do?file=" + parkBean.getPic());
        // Plate colour codes "0" to "3" each select one of four drawables. Any other code leaves
        // the layout's image unchanged. equals is called on the colour itself, so a null colour
        // throws here.
        if (parkBean.getPlateColor().equals("0")) {
            parking_plateColorPicture.setImageResource(R.drawable.lanpai);
        } else if (parkBean.getPlateColor().equals("1")) {
            parking_plateColorPicture.setImageResource(R.drawable.huangpai);
        } else if (parkBean.getPlateColor().equals("2")) {
            parking_plateColorPicture.setImageResource(R.drawable.baipai);
        } else if (parkBean.getPlateColor().equals("3")) {
            parking_plateColorPicture.setImageResource(R.drawable.heipai);
        }
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2, R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);
        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        // convert runs for each row as it is bound, and row views are reused. For that reason each
        // branch below sets the prepay layout's visibility explicitly.
        commonAdapter = new CommonAdapter<ParkBean>(mContext, R.layout.item_loadparkdetail, lists) {
            @Override
            public void convert(ViewHolder holder, ParkBean t) {
                // The time is cleared to "" when it is empty, so a reused row never keeps the
                // previous record's time.
                if (StringUtil.isNotEmpty(t.getOpTime())) {
                    holder.setText(R.id.time, t.getOpTime());
                } else {
                    holder.setText(R.id.time, "");
                }
                // Pay type "0" shows the actual money and the prepay deadline, for example
                // actualMoney 5 gives "5元". Types "1", "4", "6", "7" and "8" show the receivable
                // money and hide the prepay layout. Any other type leaves the row's status and
                // price views untouched.
                if (t.getPayType().equals("0")) {
                    holder.setText(R.id.status, "POS预买");
                    holder.setText(R.id.TimeStatus, "预买截止时间：");
                    holder.setText(R.id.price, t.getActualMoney() + "元");
                    if (StringUtil.isNotEmpty(t.getPrepayLeave())) {
                        holder.setText(R.id.preTime, t.getPrepayLeave());
                    }
                    holder.setText(R.id.priceStatus, "预买金额");
                    holder.setVisible(R.id.preTimeLayout, true);
                } else if (t.getPayType().equals("1")) {
                    holder.setText(R.id.status, "POS后付费");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                } else if (t.getPayType().equals("4")) {
                    holder.setText(R.id.status, "POS预买后付");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                } else if (t.getPayType().equals("6")) {
                    holder.setText(R.id.status, "APP停车付费");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                } else if (t.getPayType().equals("7")) {
                    holder.setText(R.id.status, "APP付费后付");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                } else if (t.getPayType().equals("8")) {
                    holder.setText(R.id.status, "自动扣费");
                    holder.setText(R.id.price, t.getReceivableMoney() + "元");
                    holder.setText(R.id.priceStatus, "付费金额");
                    holder.setVisible(R.id.preTimeLayout, false);
                }
            }
        };
        rvOptional.setAdapter(commonAdapter);
        // Nothing calls setRefreshing(true) for this first load, so the spinner appears only when
        // the user pulls.
        getLoadParkDetail();
    }

    @Override
    public void onRefresh() {
        getLoadParkDetail();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing drops a pending response, so its callbacks do not touch views after the
        // activity is gone.
        if (detailSubscription != null && !detailSubscription.isUnsubscribed()) {
            detailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getLoadParkDetail() {
        // The "recordId" extra is read from the Intent again on every call, so a refresh always
        // requests the same record.
        detailSubscription = newService.getLoadParkDetail(AppUtils.getToken(), getIntent().getStringExtra("recordId")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure arrives here instead of onNext. The spinner is
                // stopped so the user can pull again.
                ToastUtil.show(e.getMessage());
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onNext(BaseJson<List<ParkBean>> o) {
                // Only "000000" counts as success. The list is cleared and then refilled, so a
                // refresh replaces rows rather than appending. The spinner is stopped here, and
                // also for an error code and in onError.
                if (o.getCode().equals("000000")) {
                    lists.clear();
                    lists.addAll(o.getData());
                    commonAdapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                } else {
                    ToastUtil.show(o.getMsg());
                    swipeLayout.setRefreshing(false);
                }
            }
        });
    }
}
