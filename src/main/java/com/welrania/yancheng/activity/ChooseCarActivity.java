/*
 * Shows the cars saved for the stored user id as a pull-to-refresh list, and hands the tapped
 * plate back to the parking fragment. Loading is a chain of three requests, each run on the io
 * scheduler and observed on the main thread. The car list first builds comma-joined plate and
 * colour strings in two shared fields. Two further requests then use those strings to fill the
 * shared list, the first replacing its contents and the second appending. The row whose plate came
 * in the launching intent is shown ticked, and a swipe reruns the whole chain.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.fragment.ParkFragment;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：选择车辆
 */
public class ChooseCarActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView title;
    private ImageView back;
    private RecyclerView rvOptional;

    /**
     * The adapter reads lists directly, so the requests below change that same list object in
     * place and then call notifyDataSetChanged instead of building a new adapter.
     */
    private CommonAdapter<ParkBean> commonAdapter;
    private List<ParkBean> lists = new ArrayList<>();

    /**
     * Comma-joined plates and plate colours of the user's cars, in matching order. getCarList
     * rebuilds them and both later requests read them, so they stay empty until the first car list
     * arrives.
     */
    private String plates = "";
    private String plateColors = "";

    private SwipeRefreshLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choosecaractivity);

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);

        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<ParkBean>(mContext, R.layout.item_choosecar, lists) {
            @Override
            public void convert(ViewHolder holder, final ParkBean t) {
                // The checkbox is set in both directions because rows are recycled. A row reused
                // from a ticked item would otherwise stay ticked.
                if (t.isCheck()) {
                    ((CheckBox) holder.getView(R.id.check)).setChecked(true);
                } else {
                    ((CheckBox) holder.getView(R.id.check)).setChecked(false);
                }

                holder.setText(R.id.plate, t.getPlate());
                // Colour codes "0" to "3" each pick one drawable; any other value leaves the image
                // view as it already was.
                if (t.getPlateColor().equals("0")) {
                    holder.setImageResource(R.id.plateColor, R.drawable.lanpai);
                } else if (t.getPlateColor().equals("1")) {
                    holder.setImageResource(R.id.plateColor, R.drawable.huangpai);
                } else if (t.getPlateColor().equals("2")) {
                    holder.setImageResource(R.id.plateColor, R.drawable.baipai);
                } else if (t.getPlateColor().equals("3")) {
                    holder.setImageResource(R.id.plateColor, R.drawable.heipai);
                }
                // Tapping the checkbox closes this screen and passes the row's plate and colour to
                // checkRefresh on ParkFragment.parkFragment. finish() only asks for the activity
                // to close, so the call after it still runs.
                holder.setOnClickListener(R.id.check, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        ParkFragment.parkFragment.checkRefresh(t.getPlate(), t.getPlateColor());
                    }
                });

            }
        };
        rvOptional.setAdapter(commonAdapter);

        title.setText("选择车辆");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The first load runs straight from onCreate, so no refresh spinner is shown for it.
        getCarList();
    }

    @Override
    public void onRefresh() {

        // A swipe reruns the whole three-step chain, and whichever step ends the chain stops the
        // spinner.
        getCarList();
    }

    /**
     * Step one of the load. On the success code it rebuilds plates and plateColors from the
     * returned cars and starts getLoadParking. Any other code or an error shows a toast and ends
     * the chain with the spinner stopped.
     */
    private void getCarList() {
        newService.getCarList(AppUtils.getToken(), SharedPreferencesUtils.getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<CarBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        ToastUtil.show(e.getMessage());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseJson<List<CarBean>> httpResult) {

                        // "000000" is the only code treated as success throughout this screen.
                        if (httpResult.getCode().equals("000000")) {

                            plates = "";
                            plateColors = "";
                            // Each car adds its plate and colour followed by a comma; for cars A
                            // (colour 0) and B (colour 1) this gives "A,B," and "0,1,".
                            for (int i = 0; i < httpResult.getData().size(); i++) {
                                plates = plates + httpResult.getData().get(i).getPlate() + ",";
                                plateColors = plateColors + httpResult.getData().get(i).getPlateColor() + ",";
                            }
                            // Drops the trailing comma, so "A,B," becomes "A,B". For an empty car
                            // list the length is 0, Math.max keeps the end index at 0, and both
                            // strings stay "".
                            plates = plates.substring(0, Math.max(0, plates.length() - 1));
                            plateColors = plateColors.substring(0, Math.max(0, plateColors.length() - 1));

                            // Started only after both strings are complete, because the next two
                            // requests read the fields rather than taking them as arguments.
                            getLoadParking();
                        } else {
                            ToastUtil.show(httpResult.getMsg());
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Step two: sends the joined plates and colours with the fixed arguments "0" and "100". The
     * returned rows replace the list contents, but the adapter is not notified until getParkingLot
     * finishes.
     */
    private void getLoadParking() {
        newService.getLoadParking(AppUtils.getToken(),
                plates,
                plateColors,
                "0",
                "100")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseJson<List<ParkBean>> httpResult) {

                        // Clearing before adding keeps a refresh from doubling the rows.
                        // getParkingLot appends afterwards, so it has to run after this step.
                        lists.clear();
                        lists.addAll(httpResult.getData());

                        getParkingLot();

                    }
                });
    }

    /**
     * Step three: sends the same joined plates and colours, appends the returned rows, ticks the
     * row that matches the launching intent, and redraws the list.
     */
    private void getParkingLot() {
        newService.getParkingLot(
                AppUtils.getToken(),
                plates,
                plateColors
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<ParkBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onNext(BaseJson<List<ParkBean>> httpResult) {

                        // Appended after the rows from getLoadParking, so the list holds those
                        // rows first and these after them.
                        lists.addAll(httpResult.getData());

                        for (int i = 0; i < lists.size(); i++) {
                            // Every row whose plate equals the intent's "plate" extra is ticked.
                            // When that extra is missing, equals(null) is false and no row is
                            // ticked.
                            if (lists.get(i).getPlate().equals(getIntent().getStringExtra("plate"))) {
                                lists.get(i).setCheck(true);
                            }
                        }

                        commonAdapter.notifyDataSetChanged();

                        // The refresh spinner is stopped here at the end of a chain that fully
                        // succeeded, and also wherever the chain stops early.
                        swipeLayout.setRefreshing(false);

                    }
                });
    }
}
