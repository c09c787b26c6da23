/*
 * Builds a night monthly parking order and hands it to MouthUserPayActivity as a PayMonthReq. The
 * plate, start date, range count and amount come from a MonthVehicleRecordDto passed in the
 * intent, or from a plate the user picks out of a list that the presenter loads. The "fromPage"
 * extra decides which rows react to clicks. onResume reloads the plate list each time the page
 * comes forward, and handleMessage stores it in plates for the picker. plateColor, payMoney and
 * rangeName are shared by the picker callback, the range dialog and the submit handler. A
 * "PAY_MOUTH_FINISH" event from the result page closes this page.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.MonthVehiclePlateDto;
import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.model.entity.req.PayMonthReq;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.List;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 夜间包月下单页面
 */
public class MouthNightOrderActivity extends BaseActivity<QueryViolationsPresenter> implements IView, CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_plate)
    SuperTextView tvPlate;
    @BindView(R.id.tv_start_time)
    SuperTextView tvStartTime;
    @BindView(R.id.tv_num)
    SuperTextView tvNum;
    @BindView(R.id.tv_pay_money)
    SuperTextView tvPayMoney;
    @BindView(R.id.superButton)
    SuperButton superButton;

    // 车牌颜色
    private String plateColor = "0";

    // 来源页面，为 0 时可选择车牌
    private int fromPage = 0;

    // 传入的包月记录
    private MonthVehicleRecordDto vehicleRecord;
    // 所选车牌的范围名称，逗号分隔
    private String rangeName;
    // 该页面总金额
    private String payMoney = null;
    // 车牌集合
    private List<MonthVehiclePlateDto> plates;

    /**
     * MouthPayResultActivity posts on this tag, so the order page leaves the back stack instead of
     * reappearing after payment.
     */
    @Subscriber(tag = "PAY_MOUTH_FINISH")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            vehicleRecord = (MonthVehicleRecordDto) getIntent().getSerializableExtra("dto");
            fromPage = getIntent().getIntExtra("fromPage", 0);
            // fromPage 0 lets the user pick both the plate and the start date. fromPage 1 fills
            // the rows from the record and attaches no pickers. fromPage 2 fills the rows from the
            // record but still lets the start date be picked again.
            if (fromPage == 0) {
                setPlateSelectable(true);
            } else if (fromPage == 1) {
                setPlateSelectable(false);
                if (CheckUtils.isNotNull(vehicleRecord)) {
                    tvPlate.b(vehicleRecord.getPlate());
                    plateColor = vehicleRecord.getPlateColor();
                    tvStartTime.b(DateUtils.formatDate(vehicleRecord.getInvalidTime()));
                    // The range count is the number of comma-separated names, so "A,B,C" gives 3.
                    String[] infoStr = vehicleRecord.getRangeName().split(",");
                    tvNum.b(infoStr.length + "");
                    tvPayMoney.b(vehicleRecord.getMoney() + "");
                    payMoney = vehicleRecord.getMoney();
                } else {
                    // With no record, the plate list is loaded instead, and handleMessage closes
                    // the loading dialog when the reply arrives.
                    showLoading();
                    presenter.queryMonthPlates(Message.obtain(this));
                }
            } else if (fromPage == 2) {
                // Only the start row gets a picker here, with MonthStartTimeSelectListener; the
                // plate stays the one from the record.
                tvStartTime.a(v -> DialogUtils2.showStartTimePicker(MouthNightOrderActivity.this, new MonthStartTimeSelectListener(MouthNightOrderActivity.this)));
                if (CheckUtils.isNotNull(vehicleRecord)) {
                    tvPlate.b(vehicleRecord.getPlate());
                    plateColor = vehicleRecord.getPlateColor();
                    tvStartTime.b(DateUtils.formatDate(vehicleRecord.getInvalidTime()));
                    String[] infoStr = vehicleRecord.getRangeName().split(",");
                    tvNum.b(infoStr.length + "");
                    tvPayMoney.b(vehicleRecord.getMoney() + "");
                    payMoney = vehicleRecord.getMoney();
                } else {
                    showLoading();
                    presenter.queryMonthPlates(Message.obtain(this));
                }
            }
        }

        // The range row is wired for every fromPage value, including those with no record.
        bindRangeClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        presenter.queryMonthPlates(Message.obtain(this));
    }

    /**
     * For fromPage 1 or 2 with a record, the names come from the record. Otherwise they come from
     * rangeName, which only the plate picker sets. With neither, a message is shown and no dialog
     * opens.
     */
    private void bindRangeClick(){
        tvNum.a(v -> {
            String[] infoStr = null;
            if ((fromPage == 1 || fromPage == 2) && CheckUtils.isNotNull(vehicleRecord)) {
                infoStr = vehicleRecord.getRangeName().split(",");
            } else {
                if (CheckUtils.isNotEmpty(rangeName)) {
                    infoStr = rangeName.split(",");
                } else {
                    showMessage("");
                    return;
                }
            }
            DialogUtils2.showRangeList(this, infoStr, (pos, title) -> {

            });
        });
    }

    /**
     * Returns at once for false, which leaves both rows without listeners. For true, the plate row
     * opens a picker when plates has items and the no-plate dialog otherwise.
     */
    private void setPlateSelectable(boolean let) {
        if (!let) return;
        tvPlate.a(v -> {
            if (CheckUtils.hasItems(plates)) {
                // plateNos is built in the same order as plates, so the picker's pos indexes
                // straight back into plates.
                String[] plateNos = new String[plates.size()];
                for (int i = 0; i < plates.size(); i++) {
                    plateNos[i] = plates.get(i).getPlate();
                }
                DialogUtils2.showPlatePicker(MouthNightOrderActivity.this, plateNos, (pos, title) -> {
                    MonthVehiclePlateDto dto = plates.get(pos);
                    tvPlate.b(dto.getPlate());
                    plateColor = dto.getPlateColor();
                    // Picking a plate resets the start date to today and stores color, money and
                    // range names for the submit and range handlers.
                    tvStartTime.b(DateUtils.currentDate());
                    String[] infoStr = dto.getRangeName().split(",");
                    tvNum.b(infoStr.length + "");
                    tvPayMoney.b(dto.getMoney() + "");
                    payMoney = dto.getMoney();
                    rangeName = dto.getRangeName();
                });
            } else {
                DialogUtils2.showNoPlateDialog(MouthNightOrderActivity.this, new NightOrderListener(MouthNightOrderActivity.this));
            }
        });
        tvStartTime.a(v -> DialogUtils2.showStartTimePicker(MouthNightOrderActivity.this, new StartTimeListener(MouthNightOrderActivity.this)));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_night_order;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 0 carries the plate list from queryMonthPlates, and what 100 only closes the
        // loading dialog.
        switch (msg.what) {
            case 0:
                hideLoading();
                //车辆集合
                plates = (List<MonthVehiclePlateDto>) msg.obj;
                break;
            case 100:
                hideLoading();
                break;
        }
    }

    @Override
    public QueryViolationsPresenter createPresenter() {
        return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void showMessage(String msg) {
        me.jessyan.art.utils.ArtUtils.makeText(this, msg);
    }

    @Override
    public void onClicked(View v, int action, String title) {
        // Title-bar action 2 closes the page; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    /**
     * Stops if the plate row is empty, if the start row still shows the prompt, or, silently, if
     * no amount has been stored. Otherwise it copies the row texts plus plateColor and payMoney
     * into a PayMonthReq and passes fromPage on.
     */
    @OnClick(R.id.superButton)
    public void onViewClicked() {
        // 车牌
        String plate = tvPlate.getRightString();
        if("".equals(plate)){
            showMessage("");
            return;
        }
        // 开始时间
        String startTime = tvStartTime.getRightString();
        if ("请选择开始日期".equals(startTime)) {
            showMessage("请选择开始日期");
            return;
        }
        if (CheckUtils.isEmpty(payMoney)) return;
        PayMonthReq req = new PayMonthReq();
        req.setPlate(tvPlate.getRightString());
        req.setPlateColor(plateColor);
        req.setValidTime(tvStartTime.getRightString());
        req.setPayMoney(payMoney);

        Intent i = new Intent(MouthNightOrderActivity.this,MouthUserPayActivity.class);
        i.putExtra("fromPage",fromPage);
        // MouthUserPayActivity reads the request back with this same extra key.
        i.putExtra("",req);
        me.jessyan.art.utils.ArtUtils.startActivity(i);
    }

}
