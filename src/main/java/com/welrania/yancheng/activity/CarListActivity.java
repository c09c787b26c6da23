/*
 * Shows the cars bound to the signed-in user in a pull-to-refresh list and lets the user open,
 * delete or add a binding. getCarList fetches the list with the stored token and user id, clears
 * the shared lists field and refills it, and the adapter renders rows from that same list before
 * notifyDataSetChanged. The list loads on every onResume and on each pull; a tap opens the detail
 * screen with the plate and its color code, a long press offers deletion, and a successful delete
 * closes this screen.
 */
package com.welrania.yancheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.ViewHolder;
import com.welrania.yancheng.adapter.recyclerview.CommonAdapter;
import com.welrania.yancheng.adapter.recyclerview.OnItemClickListener;
import com.welrania.yancheng.entity.CarBean;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.DateUtil;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView title;
    private ImageView back;
    /**
     * Backing list handed to the adapter; it is changed in place rather than replaced, so the
     * adapter keeps seeing the same object.
     */
    private List<CarBean> lists = new ArrayList<>();
    private RecyclerView rvOptional;
    private SwipeRefreshLayout swipeLayout;
    private CommonAdapter<CarBean> commonAdapter;
    private Button addPlateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.carlistactivity);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        addPlateButton = (Button) findViewById(R.id.addPlateButton);

        rvOptional = (RecyclerView) findViewById(R.id.rv_optional);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        swipeLayout.setColorSchemeResources(R.color.swiperefresh_color1, R.color.swiperefresh_color2,
                R.color.swiperefresh_color3, R.color.swiperefresh_color4);
        swipeLayout.setOnRefreshListener(this);


        rvOptional.setLayoutManager(new LinearLayoutManager(mContext));
        commonAdapter = new CommonAdapter<CarBean>(mContext, R.layout.item_carlist, lists) {
            @Override
            public void convert(ViewHolder holder, CarBean t) {
                holder.setImageByUrl(R.id.carPicture, "http://files.example/file-srv/download.do?file="+t.getPanorama());
                // Color codes 0 to 3 each select one plate image; any other value sets no image
                // for this row.
                if(t.getPlateColor().equals("0")){
                    holder.setImageResource(R.id.plateColorPicture,R.drawable.lanpai);
                } else if(t.getPlateColor().equals("1")){
                    holder.setImageResource(R.id.plateColorPicture,R.drawable.huangpai);
                } else if(t.getPlateColor().equals("2")){
                    holder.setImageResource(R.id.plateColorPicture,R.drawable.baipai);
                } else if(t.getPlateColor().equals("3")){
                    holder.setImageResource(R.id.plateColorPicture,R.drawable.heipai);
                }
                holder.setText(R.id.parkingAddress, t.getPlate());
                holder.setText(R.id.plateUser, "车主姓名："+t.getUserName());
                // sysTime arrives as a numeric string; a non-numeric value throws
                // NumberFormatException while the row is bound.
                holder.setText(R.id.parkingTime, DateUtil.getDateToString(Long.parseLong(t.getSysTime())  ));
                // Status values 1, 0 and 2 each select their own image; any other value sets none.
                if(t.getStatus().equals("1")){
                    holder.setImageResource(R.id.checkStatus,R.drawable.addplateischecking);
                } else if(t.getStatus().equals("0")){
                    holder.setImageResource(R.id.checkStatus,R.drawable.addplatehaspass);
                } else if(t.getStatus().equals("2")){
                    holder.setImageResource(R.id.checkStatus,R.drawable.addplatenopass);
                }
            }
        };
        rvOptional.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
               // Position indexes lists directly, which lines up with the rows because the adapter
               // was built on that same list.
               startActivity(new Intent(mContext, CarBindDetailActivity.class)
                        .putExtra("plate", lists.get(position).getPlate())
                        .putExtra("platecolor",lists.get(position).getPlateColor()));
            }

            // Returning true consumes the long press, so the normal click does not also open the
            // detail screen.
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext,
                        AlertDialog.THEME_HOLO_LIGHT);

                String[] items1 = {"删除", "取消"};

                //监听事件
                builder1.setItems(items1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // Index 0 is the first entry of items1 and is the only choice that
                                // sends the delete request.
                                deletePlate(lists.get(position).getPlate(),lists.get(position).getPlateColor());
                                dialog.dismiss();
                                break;
                            case 1:
                                dialog.dismiss();
                                break;
                        }
                    }


                });

                builder1.show();
                return true;
            }
        });



        title.setText("车辆绑定");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        addPlateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, CarBindActivity.class));
            }
        });

    }

    /**
     * Loading here instead of in onCreate fetches again each time the screen comes back, e.g.
     * after returning from the bind screen, so new bindings show without a manual pull.
     */
    @Override
    protected void onResume() {
        getCarList();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        getCarList();
    }

    private void getCarList() {
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // views and adapter may be touched.
        newService.getCarList(AppUtils.getToken(), SharedPreferencesUtils.getString("id"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<List<CarBean>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh spinner has to be stopped on failure too, or a pull would
                        // leave it spinning.
                        swipeLayout.setRefreshing(false);
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<List<CarBean>> o) {
                        // Only this code replaces the list; any other code keeps the rows shown
                        // before and displays the server's message.
                        if (o.getCode().equals("000000")) {
                            lists.clear();
                            lists.addAll(o.getData());
                            commonAdapter.notifyDataSetChanged();
                            // The refresh indicator is cleared here and on every other outcome.
                            swipeLayout.setRefreshing(false);
                        } else {
                            swipeLayout.setRefreshing(false);
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends userId, plate and platecolor as a JSON body; on success the screen closes instead of
     * refreshing its list, and on failure it only shows the message.
     */
    private void deletePlate(String plate,String plateColor) {
        JSONObject jsonObject1 = new JSONObject();

        jsonObject1.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject1.put("plate", plate);
        jsonObject1.put("platecolor", plateColor);

        newService.deletePlate(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("删除成功");
                            finish();
                        } else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }
}
