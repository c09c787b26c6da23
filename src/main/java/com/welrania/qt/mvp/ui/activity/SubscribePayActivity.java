/*
 * Takes a price and parking-lot name from the launching intent, lets the user pick a bound vehicle
 * and a payment method, and submits a reservation. initView reads the extras, renders the amount
 * and starts two loads through two presenters. Their answers come back to handleMessage, keyed by
 * message.what, and fill in the vehicle list and the wallet balance. Pressing pay checks the
 * vehicle and, for wallet payment, the balance. submitReservation then either sends a request and
 * holds the record in pendingRecord until a success or failure message arrives, or closes at once
 * for any other source type.
 */
package com.welrania.qt.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.req.ParkingReserveInsertReq;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.Date;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class SubscribePayActivity extends BaseActivity<SubscribePayPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_select)
    SuperTextView tvSelect;
    @BindView(R.id.tv_wallet)
    SuperTextView tvWallet;
    @BindView(R.id.tv_aplay)
    SuperTextView tvAplay;
    @BindView(R.id.tv_wechat)
    SuperTextView tvWechat;
    @BindView(R.id.tv_unionpay)
    SuperTextView tvUnionpay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    @BindView(R.id.tv_onepay)
    SuperTextView tvOnepay;

    /**
     * Second presenter, built next to the main one in createPresenter and released in onDestroy;
     * its vehicle list arrives in handleMessage as what 0.
     */
    private CarManagerPresenter carManagerPresenter;

    /**
     * Amount as text from the "price" extra; a missing or empty value is replaced by "0" in
     * initView so the label and the later parse have a value.
     */
    private String price = "0";

    private float payAmount;//支付金额
    private String parklotName;//停车场的名字

    /**
     * Stays 0 until a wallet answer carries a non-empty balance, so before then wallet payment of
     * any positive amount is refused, while an amount of 0 passes.
     */
    private float overageAmount;//用户的余额

    private OverageDto overage;//钱包的对象

    private me.jessyan.art.di.component.AppComponent appManager;

    /**
     * From the "from" extra, default 0; 0 and 100 choose which request submitReservation sends, 50
     * records locally, and 100 also decides which local list a success writes to.
     */
    private int sourceType;

    /**
     * Replaced by the color of the preselected or chosen vehicle.
     */
    private String plateColor = "0";

    /**
     * Built with the same length as vehicles so one dialog index picks both the plate and its
     * color; slots stay null for vehicles with an empty plate.
     */
    private String[] plateNames;//所有已经绑定的车的车牌数组

    private List<MebVehicleDto> vehicles;

    /**
     * Set after a request is sent and consumed once by the success case, then cleared so a
     * repeated success message adds nothing.
     */
    private HireRecordBean pendingRecord;//等待服务器确认的预约记录

    /**
     * payType 0:钱包，1：阿里支付，2：微信支付，3：银联支付，4：一网通支付
     */
    private int payType = 1;

    //初始化支付方式的选择器
    private void initPayTypeSelectors() {
        // Each of the five handlers passes img_xz to its own row and img_wxz to the other four,
        // then sets payType to that row's code, so payType always follows the row pressed last.
        tvWallet.a(v -> {
            tvWallet.b(R.drawable.img_xz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payType = 0;
        });

        tvAplay.a(v -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_xz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payType = 1;
        });

        tvWechat.a(v -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_xz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_wxz);
            payType = 2;
        });
        tvUnionpay.a(v -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_xz);
            tvOnepay.b(R.drawable.img_wxz);
            payType = 3;
        });
        tvOnepay.a(v -> {
            tvWallet.b(R.drawable.img_wxz);
            tvAplay.b(R.drawable.img_wxz);
            tvWechat.b(R.drawable.img_wxz);
            tvUnionpay.b(R.drawable.img_wxz);
            tvOnepay.b(R.drawable.img_xz);
            payType = 4;
        });
    }

    //提交预约
    private void submitReservation() {
        // Types 0 and 100 each send a different presenter request and return early, leaving the
        // close to handleMessage once the answer arrives.
        if (sourceType == 0) {
            HireRecordBean recordBean = new HireRecordBean(parklotName, "1055", DataHelper.getString(appManager.application(), "userCode"), "预约", DateUtils.formatDateTime(new Date()), "2018-11-2", "60", price, "3");

            ParkingReserveInsertReq insertReq = new ParkingReserveInsertReq();
            insertReq.setPlate(tvSelect.getRightString());
            insertReq.setPlateColor(plateColor);
            insertReq.setParklotName(parklotName);

            presenter.requestSubscribeCarBerth(Message.obtain(this), insertReq);

            // Kept until handleMessage sees what 3, which files it by sourceType, or what 4, which
            // leaves it unfiled.
            pendingRecord = recordBean;
            return;
        } else if (sourceType == 100) {
            HireRecordBean recordBean = new HireRecordBean(parklotName, "1032", DataHelper.getString(appManager.application(), "userCode"), "预约", DateUtils.formatDateTime(new Date()), "2018-11-13", "60", price, "3");
            ParkingReserveInsertReq insertReq = new ParkingReserveInsertReq();
            insertReq.setPlate(tvSelect.getRightString());
            insertReq.setPlateColor(plateColor);
            insertReq.setParklotName(parklotName);

            presenter.requestWrongCarBerth(Message.obtain(this), insertReq);

            pendingRecord = recordBean;
            return;
        } else if (sourceType == 50) {
            HireRecordBean recordBean = new HireRecordBean(parklotName, "1068", DataHelper.getString(appManager.application(), "userCode"), "预约", DateUtils.formatDateTime(new Date()), "2018-10-2", "60", price, "3");
            ParkingReserveInsertReq insertReq = new ParkingReserveInsertReq();
            insertReq.setPlate(tvSelect.getRightString());
            insertReq.setPlateColor(plateColor);
            insertReq.setParklotName(parklotName);

            // Type 50 stores the record locally with no request, then falls through to close the
            // screen, as any type other than 0 and 100 does.
            ParkingMockData.addLeaseRecord(recordBean);
        }
        // Listeners on the "finish" tag get this event before this screen closes.
        EventBus.getDefault().post(new FinishActMsg(), "finish");
        finish();
    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_subscribe_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setListener(this);

        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("from", 0);
            price = getIntent().getStringExtra("price");
            parklotName = getIntent().getStringExtra("parklotName");
        }

        // Ensures price is non-empty from here on.
        if (!CheckUtils.isNotEmpty(price)) {
            price = "0";
        }

        LogUtils.debugInfo("金额---->" + price);
        String text = "支付金额:";
        if (CheckUtils.isNotEmpty(price)) {
            // Three spans: grey prefix, orange amount at font size 80, grey unit; price "12" shows
            // the prefix, then 12 in orange, then the unit.
            tvPrice.setText(new SpanUtils()
                    .append(text)
                    .setForegroundColor(Color.parseColor("#555555"))
                    .append(price)
                    .setForegroundColor(Color.parseColor("#FF9118"))
                    .setFontSize(80)
                    .append("元")
                    .setForegroundColor(Color.parseColor("#555555"))
                    .create());
        } else {
            tvPrice.setText(new SpanUtils()
                    .append(text)
                    .setForegroundColor(Color.parseColor("#555555"))
                    .append("0")
                    .setForegroundColor(Color.parseColor("#FF9118"))
                    .setFontSize(80)
                    .append("元")
                    .setForegroundColor(Color.parseColor("#555555"))
                    .create());
        }

        initPayTypeSelectors();

        initData();
    }

    /**
     * Each answer returns through handleMessage: vehicles as what 0 from CarManagerPresenter, the
     * balance as what 2.
     */
    private void initData() {
        /*加载车牌数据*/
        carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
        /*加载钱包数据*/
        presenter.loadOverageTotal(Message.obtain(this, SubscribePayPresenter.class));
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(this, message);
    }

    @OnClick({R.id.tv_select, R.id.bt_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                // plateNames is null until the vehicle list has arrived, so the dialog is not
                // opened before then.
                if (plateNames == null || plateNames.length == 0) {
                    showMessage("您还没有绑定车辆");
                    return;
                }
                DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plateNames,
                        i -> {
                            // The index addresses plateNames and vehicles together, which works
                            // because the two have equal length.
                            tvSelect.b(plateNames[i]);
                            plateColor = vehicles.get(i).getPlateColor();
                        }, true);
                break;
            case R.id.bt_play:
                // The plate is read back from the row's right text, so an empty value means none
                // was preselected or chosen.
                if (!CheckUtils.isNotEmpty(tvSelect.getRightString())) {
                    showMessage("请选择您要预约支付的车辆");
                    return;
                }

                // Parsed on every press; "12.5" gives 12.5, which wallet payment compares with the
                // balance.
                payAmount = Float.parseFloat(price);

                //判断支付方式
                if (payType == 0) {
                    //钱包支付
                    if (payAmount > overageAmount) {
                        // Only an amount above the balance is refused: 20 against a balance of 20
                        // passes, 20.5 does not.
                        showMessage("余额不足,请充值");
                        return;
                    }
                    submitReservation();
                } else if (payType == 1) {
                    //阿里支付
                    submitReservation();

                } else if (payType == 2) {
                    //微信支付
                    submitReservation();

                } else if (payType == 3) {
                    // Codes 3 and 4 only show a message and submit nothing.
                    showMessage("该支付方式暂未开放");
                } else if (payType == 4) {
                    showMessage("该支付方式暂未开放");
                } else {
                    // Reached only for a payType outside 0–4, which the selectors never set.
                    showMessage("请选择支付方式");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatches on what: 0 vehicle list, 2 wallet balance, 3 reservation success, 4 failure;
        // other codes are ignored.
        switch (message.what) {
            case 0:
                // A what 0 is used only when it comes from CarManagerPresenter.
                if (message.isFromPresenter(CarManagerPresenter.class)) {
                    vehicles = (List<MebVehicleDto>) message.obj;

                    // The first vehicle is preselected when its plate is non-empty.
                    if (CheckUtils.isNotEmpty(vehicles.get(0).getPlate())) {
                        tvSelect.b(vehicles.get(0).getPlate());
                        plateColor = vehicles.get(0).getPlateColor();
                    }

                    plateNames = new String[vehicles.size()];
                    for (int i = 0; i < vehicles.size(); i++) {
                        if (CheckUtils.isNotEmpty(vehicles.get(i).getPlate())) {
                            plateNames[i] = vehicles.get(i).getPlate();
                        }
                    }
                }
                break;

            case 2:
                overage = (OverageDto) message.obj;
                if (CheckUtils.isNotNull(overage)) {

                    // The balance string both sets overageAmount for the wallet check and is shown
                    // in the wallet row; an empty one leaves the earlier amount, initially 0.
                    if (CheckUtils.isNotEmpty(overage.getOveragePrice())) {
                        overageAmount = Float.parseFloat(overage.getOveragePrice());
                        tvWallet.a("(余额：" + overage.getOveragePrice() + ")" + "");
                    }
                } else {
                    LogUtils.debugInfo("获取钱包数据为空");
                }
                break;

            case 3:
                showMessage("预约成功");
                // Source 100 files the record in the rent list and every other source in the hire
                // list.
                if (pendingRecord != null) {
                    if (sourceType == 100) {
                        ParkingMockData.addRentRecord(pendingRecord);
                    } else {
                        ParkingMockData.addHireRecord(pendingRecord);
                    }
                    pendingRecord = null;
                }
                EventBus.getDefault().post(new FinishActMsg(), "finish");
                finish();
                break;

            case 4:
                // Failure closes without posting the finish event.
                showMessage("预约失败");
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public SubscribePayPresenter createPresenter() {

        // The app component is kept so submitReservation can read the stored userCode from it.
        appManager = ArtUtils.obtainAppComponentFromContext(this);

        carManagerPresenter = new CarManagerPresenter(appManager);

        return new SubscribePayPresenter(appManager);
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Title-bar action 2 closes the screen; other actions do nothing.
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter this class built itself and drops the component reference.
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }

        if (appManager != null) {
            appManager = null;
        }
    }
}
