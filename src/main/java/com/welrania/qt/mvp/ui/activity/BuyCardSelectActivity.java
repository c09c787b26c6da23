/*
 * Collects a vehicle plate and an effective date before a card purchase and forwards them, with
 * the card from the launching intent, to BuyCardOrderActivity. Two presenters work side by side:
 * CarManagerPresenter fills the plate list, and QueryViolationsPresenter checks a picked date.
 * Replies are told apart by the presenter class tagged on each Message, and code 1 opens a notice
 * dialog about a conflicting date. The screen closes itself when a pay_finish event arrives.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.CarManagerPresenter;
import com.welrania.qt.mvp.presenter.QueryViolationsPresenter;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.fragment.PickerResultListener;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.Date;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * <p>描述：购卡前选择车辆和生效时间</p>
 */
public class BuyCardSelectActivity extends BaseActivity<QueryViolationsPresenter> implements me.jessyan.art.mvp.IView, CommonTitleBar.OnTitleBarListener, PickerResultListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_bind_car)
    TextView tvBindCar;
    @BindView(R.id.sexLayout)
    RelativeLayout sexLayout;
    @BindView(R.id.view01)
    View view01;
    @BindView(R.id.tv_valid)
    TextView tvValid;
    @BindView(R.id.rlyTime)
    RelativeLayout rlyTime;

    /**
     * plates and plateColors are filled in parallel from the same car list, so index i in one
     * array matches index i in the other.
     */
    private String[] plates;
    private String[] plateColors;
    /**
     * The colour sent with the plate keeps this starting value until a car list reply or a pick in
     * the list dialog replaces it.
     */
    private String plateColor = "0";

    private CardDto card;
    /**
     * This second presenter is built in createPresenter next to the main one, and this activity
     * destroys it itself in onDestroy.
     */
    private CarManagerPresenter carManagerPresenter;
    private AlertDialogCustom effectiveTimeDialog;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_buy_card_select;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // If there is no item extra, card stays null and is passed on as null to the date
            // check and to the order screen.
            card = (CardDto) getIntent().getSerializableExtra("item");
        }
        // Defaults the effective date to today with the pattern yyyyMMdd, so the order button
        // passes its date check even without a pick.
        tvValid.setText(DateUtils.format2(new Date(), "yyyyMMdd"));
        // Tagging the message with CarManagerPresenter.class is what lets handleMessage read the
        // reply as a car list.
        carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
    }

    private void showEffectiveTimeDialog() {
        effectiveTimeDialog = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_cancle_subscribe_layout)
                .show();
        effectiveTimeDialog.setText(R.id.tv_title, "生效时间须知");
        effectiveTimeDialog.setText(R.id.textView4, "您本次选择的生效时间和其他的时间有冲突,确定用此时间做为生效时间吗?");
        effectiveTimeDialog.setText(R.id.tv_sure, "确定");
        // Both buttons only dismiss the dialog; the picked date stays in tvValid whichever one is
        // pressed.
        effectiveTimeDialog.setOnClickListener(R.id.tv_sure, v -> effectiveTimeDialog.dismiss());
        effectiveTimeDialog.setOnClickListener(R.id.tv_cancel, v -> effectiveTimeDialog.dismiss());
    }

    @Override
    public void onDateTimeSelected(String time) {
        tvValid.setText(time);
        // The date is shown first, then checked together with the current plate text, the colour
        // and the card.
        presenter.checkValidTime(Message.obtain(this, QueryViolationsPresenter.class), card, tvBindCar.getText().toString(), plateColor, tvValid.getText().toString());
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
        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // A code 0 reply from the other presenter fails this check and does nothing.
                if (message.isFromPresenter(CarManagerPresenter.class)) {
                    List<MebVehicleDto> cars = (List<MebVehicleDto>) message.obj;
                    // The first car's plate becomes the default selection when it is non-empty.
                    if (CheckUtils.isNotEmpty(cars.get(0).getPlate())) {
                        tvBindCar.setText(cars.get(0).getPlate());
                        plateColor = cars.get(0).getPlateColor();
                    }
                    plates = new String[cars.size()];
                    plateColors = new String[cars.size()];
                    for (int i = 0; i < cars.size(); i++) {
                        // Slots for cars with an empty plate stay null.
                        if (CheckUtils.isNotEmpty(cars.get(i).getPlate())) {
                            plates[i] = cars.get(i).getPlate();
                            plateColors[i] = cars.get(i).getPlateColor();
                        }
                    }
                }
                break;
            case 1:
                // Code 1 is not checked for its presenter; any such reply opens the conflict
                // notice.
                showEffectiveTimeDialog();
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carManagerPresenter != null) {
            carManagerPresenter.onDestroy();
            carManagerPresenter = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The car list is fetched again after returning from another screen, such as
        // CarManagerActivity, which this screen opens when no car is bound.
        carManagerPresenter.loadCarList(Message.obtain(this, CarManagerPresenter.class));
    }

    @OnClick({R.id.sexLayout, R.id.superButton, R.id.rlyTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlyTime:
                // The activity implements PickerResultListener, and the picked time arrives
                // through its onDateTimeSelected.
                DatePickerFragment.newInstanceWithFlag(true).show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.sexLayout:
                // plates is null before any car list has arrived, and empty for an empty list. In
                // both cases the user is sent to CarManagerActivity instead of seeing an empty
                // dialog.
                if (plates == null || plates.length == 0) {
                    me.jessyan.art.utils.ArtUtils.makeText("您还没有绑定车辆");
                    startActivity(new Intent(this, CarManagerActivity.class));
                    return;
                }
                DialogFragmentHelper.showListDialog(getSupportFragmentManager(), "请选择车辆", plates, integer -> {
                    // The picked index selects plate and colour from the parallel arrays; for
                    // example, index 1 sets plates[1] and plateColors[1].
                    tvBindCar.setText(plates[integer]);
                    plateColor = plateColors[integer];
                }, true);
                break;
            case R.id.superButton:
                if (!CheckUtils.isNotEmpty(tvBindCar.getText().toString())) {
                    me.jessyan.art.utils.ArtUtils.makeText("请先绑定车辆");
                    startActivity(new Intent(this, CarManagerActivity.class));
                    return;
                }
                if (!CheckUtils.isNotEmpty(tvValid.getText().toString())) {
                    me.jessyan.art.utils.ArtUtils.makeText("请选择生效时间");
                    return;
                }
                // BuyCardOrderActivity receives the card under item, the plate under car, the date
                // under time and the colour under plateColor.
                Intent intent = new Intent(this, BuyCardOrderActivity.class);
                intent.putExtra("item", card);
                intent.putExtra("car", tvBindCar.getText().toString());
                intent.putExtra("time", tvValid.getText().toString());
                intent.putExtra("plateColor", plateColor);
                startActivity(intent);
                break;
        }
    }

    @Override
    public QueryViolationsPresenter createPresenter() {
        // initView calls loadCarList on this presenter, so it must exist before initView runs.
        carManagerPresenter = new CarManagerPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
        return new QueryViolationsPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg result) {
        if (result != null) {
            finish();
        }
    }
}
