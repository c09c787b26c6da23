/*
 * Shows the parking-record card for the user's bound vehicles, inside HomeFragment. onResume and
 * refresh() ask the presenter for the vehicle list. A success reply chains to loadParkingRecords,
 * whose reply fills parkRecords and displays the first record; other replies show the "no vehicle"
 * or "no parking" pane. A user with several records can pick one in SelectCarActivity, and its
 * result sets selectedIndex and tells the next onResume not to reload. An order reply opens
 * UserPayActivity only when the shown record's status and amount allow a payment.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.activity.CarManagerActivity;
import com.welrania.qt.mvp.ui.activity.SelectCarActivity;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 *
 * 拍摄停车记录部分
 */
public class HomeParkCarFragment extends BaseFragment<HomeParkCarPresenter> implements IView {

    @BindView(R.id.img_car)
    ImageView imgCar;
    @BindView(R.id.tv_plate)
    TextView tvPlate;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_adress)
    TextView tvAdress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_pay)
    ImageView imgPay;
    @BindView(R.id.temp_tv01)
    TextView tempTv01;
    @BindView(R.id.tvCarStatus)
    TextView tvCarStatus;
    @BindView(R.id.temp_view)
    View tempView;
    @BindView(R.id.rly_exist)
    RelativeLayout rlyExist;
    @BindView(R.id.temp_img)
    ImageView tempImg;
    @BindView(R.id.lly_add)
    LinearLayout llyAdd;
    @BindView(R.id.rly_container)
    RelativeLayout rlyContainer;
    @BindView(R.id.llyPay)
    LinearLayout llyPay;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Index into parkRecords of the record on screen; each reload resets it to 0, and a
     * SelectCarActivity result overwrites it.
     */
    private int selectedIndex;   //左右切换,点击位置索引
    /**
     * Starts as an empty list in initData and is replaced whole by each code-2 reply.
     */
    private List<ParkingRecordCacheDto> parkRecords;

    /**
     * The empty pane's text and background as inflated, shown again when no vehicle is bound.
     */
    private CharSequence defaultEmptyText;
    /**
     * Captured in initData because case 3 replaces the container background, and case 100 must be
     * able to restore it.
     */
    private Drawable defaultContainerBg;

    /**
     * True means the next onResume reloads the vehicle list. onActivityResult sets it to false
     * because Android delivers the result before onResume, and a reload would reset the chosen
     * record to index 0.
     */
    private boolean skipNextRefresh =true;


    // 显示二维码
    private void showQrCodeDialog() {
        AlertDialogCustom dialogCustom = new AlertDialogCustom.Builder(mActivity)
                .setContentView(R.layout.dialog_qr_code_layout)
                .show();
        // The close icon inside the dialog's layout is the only dismiss action wired here.
        dialogCustom.getView(R.id.imgClose).setOnClickListener(view -> dialogCustom.dismiss());
    }



    //创建该fragment
    public static HomeParkCarFragment newInstance() {
        return new HomeParkCarFragment();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_home_park_car_layout, container, false);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the result code treated as a record choice from SelectCarActivity; the request
        // code is not checked.
        if (resultCode == 100) {
            skipNextRefresh=false;
            // Without the extra the first record is used.
            selectedIndex = data.getIntExtra("clickPostion", 0);
            if (CheckUtils.isNotEmpty(parkRecords)) {
                bindRecord(parkRecords.get(selectedIndex));
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01(内部的fragment)----->"+hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Normal resume: reset to the first record and reload. Resume right after a choice: skip
        // the reload once and re-arm, so the next resume reloads again.
        if(skipNextRefresh){
            selectedIndex=  0;
            //加载车辆列表
            mPresenter.loadVehicleList(Message.obtain(this));
        }else {
            skipNextRefresh=true;
        }

        LogUtils.debugInfo("onResume停车记录HomeFragment01(内部的fragment)----->");
    }

    @OnClick({R.id.tv_switch, R.id.lly_add, R.id.llyPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_switch: //切换停车记录
                if (CheckUtils.isNotEmpty(parkRecords)) {
                    // With one record there is nothing to switch to, so only a toast is shown;
                    // with none the tap does nothing.
                    if (parkRecords.size() == 1) {
                        showMessage("当前只有一条记录");
                    } else {
                        Intent intent = new Intent(getActivity(), SelectCarActivity.class);
                        // The whole list is passed, and the picker returns a position in it as
                        // clickPostion.
                        intent.putExtra("dataList", (Serializable) parkRecords);

                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case R.id.lly_add://绑定车牌号
                Intent intent = new Intent(mActivity, CarManagerActivity.class);
                ArtUtils.startActivity(mActivity, intent);
                break;
            case R.id.llyPay://支付二维码弹窗
                //直接弹出二维码支付
                showQrCodeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogUtils.debugInfo("setUserVisibleHint停车记录HomeFragment01(内部的fragment)----->" + isVisibleToUser);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // An empty list here lets the size checks in onViewClicked and onActivityResult run before
        // the first reply arrives.
        parkRecords = new ArrayList<>();
        tvSwitch.setVisibility(View.VISIBLE);
        tempImg.setVisibility(View.GONE);
        // Read before any reply changes them, so they hold the inflated defaults.
        defaultEmptyText = tempTv01.getText();
        defaultContainerBg = rlyContainer.getBackground();
    }

    @Override
    public HomeParkCarPresenter obtainPresenter() {
        return new HomeParkCarPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showMessage(String message) {
        if (getActivity() != null) {
            ArtUtils.makeText(getActivity(), message);
        }
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            /* 获取车辆列表成功*/
            case 0:

                // The vehicle list is not read here; success only triggers the parking-record
                // query.
                mPresenter.loadParkingRecords(Message.obtain(this));//根据车辆查询停车记录

                break;
            /* 获取车辆列表失败*/
            case 100:
                showMessage("暂无绑定车辆");
                // Restores the text and background that case 3 may have replaced.
                tempTv01.setText(defaultEmptyText);
                rlyContainer.setBackground(defaultContainerBg);
                llyAdd.setVisibility(View.VISIBLE);
                rlyContainer.setVisibility(View.VISIBLE);
                rlyExist.setVisibility(View.GONE);
                break;

            /* 获取停车记录展示成功*/
            case 2:
                // If the new list is empty nothing on screen changes, so the previous card stays
                // visible.
                parkRecords = (List<ParkingRecordCacheDto>) msg.obj;
                if (CheckUtils.isNotEmpty(parkRecords)) {
                    rlyExist.setVisibility(View.VISIBLE);
                    rlyContainer.setVisibility(View.GONE);
                    // Showing index 0 matches the selectedIndex reset done before every reload.
                    bindRecord(parkRecords.get(0));
                }
                break;
            //暂无停车信息
            case 3:
                tempTv01.setText("暂无停车信息");//暂无停车信息
                rlyExist.setVisibility(View.GONE);
                rlyContainer.setVisibility(View.VISIBLE);
                // Swaps the background for the no-parking image and hides the add-vehicle link,
                // since vehicles exist.
                rlyContainer.setBackgroundResource(R.drawable.home_bind_car);
                llyAdd.setVisibility(View.GONE);
                break;

            case 4://根据停车id订单
                BoPostpaidDto boPostpaidDto = (BoPostpaidDto) msg.obj;

                if (CheckUtils.isNotEmpty(parkRecords)) {
                    // The order reply is paired with the record at selectedIndex, the one
                    // currently on screen.
                    ParkingRecordCacheDto parkingRecordCacheDto = parkRecords.get(selectedIndex);

                    //仅仅停车中(31)和待支付(2)的才显示进入支付的页面
                    if ("2".equals(parkingRecordCacheDto.getRecordStatus()) || "31".equals(parkingRecordCacheDto.getRecordStatus())) {

                        if (CheckUtils.isNotNull(boPostpaidDto)) {
                            // For example, a payMoney of "0.00" parses to 0.0 and shows the "no
                            // charge yet" toast, while "3.50" opens UserPayActivity; an empty
                            // string takes the toast branch as well.
                            if (CheckUtils.isNotEmptyString(boPostpaidDto.getPayMoney()) && Double.parseDouble(boPostpaidDto.getPayMoney()) != 0) {//判断应付金额是否为0
                                Intent intent = new Intent(getActivity(), UserPayActivity.class);
                                intent.putExtra("parkBean", parkingRecordCacheDto);
                                intent.putExtra("boPostpaidDto", boPostpaidDto);
                                intent.putExtra("fromPage", 0);//表示当前是home界面进入的停车记录
                                startActivity(intent);
                            } else {
                                showMessage("还未产生费用,暂不需要支付");
                            }
                        }
                    } else {
                        showMessage("该订单暂不需要支付");
                    }

                } else {
                    LogUtils.debugInfo("停车记录异常状态");
                }
                break;


            default:
                break;
        }
    }

    /**
     * 绑定停车记录的数据
     */
    private void bindRecord(ParkingRecordCacheDto bean) {
        // A null record leaves the card showing whatever was bound before.
        if (CheckUtils.isNotNull(bean)) {

            if (CheckUtils.isNotEmptyString(bean.getPlate())) {
                tvPlate.setText(bean.getPlate());
            } else {
                tvPlate.setText("车牌号获取失败");
            }

            if (CheckUtils.isNotEmptyString(bean.getName())) {
                tvAdress.setText("停车地点: " + bean.getName());
            } else {
                tvAdress.setText("停车地点: 停车地址获取失败");
            }

            if (CheckUtils.isNotEmptyString(bean.getChargeStartTime())) {
                tvTime.setText(new SpanUtils().append("计费开始时间: ").setForegroundColor(Color.parseColor("#999999")).append(bean.getChargeStartTime()).create());
            } else {
                tvTime.setText("计费开始时间: ");
            }

            // The price line shows "--" in both branches; the payable amount itself is not shown
            // on this card.
            if (CheckUtils.isNotNull((Object) bean.getPayMoney())) {
                tvPrice.setText(new SpanUtils().append("应付金额: ").append(" -- ").setForegroundColor(ContextCompat.getColor(mActivity, R.color.chocolate)).append("元").create());
            } else {
                tvPrice.setText("应付金额: -- 元");
            }

            // A non-empty vipType marks a special car: the status label replaces the pay button
            // and the price. Only "0" and "1" set the label text; any other value keeps the
            // previous text.
            if (CheckUtils.isNotEmptyString(bean.getVipType())) {
                tvCarStatus.setVisibility(View.VISIBLE);
                llyPay.setVisibility(View.GONE);
                tvPrice.setVisibility(View.GONE);
                if("0".equals(bean.getVipType())){
                    tvCarStatus.setText("白名单");
                }
                else if("1".equals(bean.getVipType())){
                    tvCarStatus.setText("会员车");
                }
            }else {
                // Ordinary cars get the pay button and price line back, which a special car may
                // have hidden.
                tvCarStatus.setVisibility(View.GONE);
                llyPay.setVisibility(View.VISIBLE);
				tvPrice.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 更新视图
     */
    public void refresh(Object data) {
        // Called by HomeFragment when it is shown again; before the presenter exists, the call
        // only logs and nothing reloads.
        if(null!=mPresenter){
            selectedIndex = 0;
            mPresenter.loadVehicleList(Message.obtain(this));
            LogUtils.debugInfo("左右切换,刷新视图");
        }else {
            LogUtils.debugInfo("mPresenter出现了null刷新视图");
        }

    }
}
