/*
 * Lets the user type a plate number on a PopupKeyboard attached to inputPlate and pick a plate
 * color, then uses both according to the fromPage extra. plateColor is kept in step by the radio
 * group and by the white and black check boxes, and each change reapplies the keyboard's
 * new-energy lock. On submit, page 0 opens ArrearsPayActivity, page 1 asks BindCarPresenter to
 * bind the car, and page 2 returns the plate with result 1000. handleMessage handles the
 * presenter's replies: 0 closes the screen after success, 1 with code "100206" offers an appeal,
 * and 2 fills in a default plate.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;


import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class NewBindCarActivity extends BaseActivity<BindCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.inputPlate)
    InputView inputPlate;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.checkFifty)
    RadioButton checkFifty;
    @BindView(R.id.checkOneHundred)
    RadioButton checkOneHundred;
    @BindView(R.id.checkTwoHundred)
    RadioButton checkTwoHundred;
    @BindView(R.id.checkFiveHundred)
    RadioButton checkFiveHundred;
    @BindView(R.id.checkNewKenergy)
    RadioButton checkNewKenergy;
    @BindView(R.id.checkWhite)
    CheckBox checkWhite;
    @BindView(R.id.checkBack)
    CheckBox checkBack;
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.img_guide_type)
    ImageView imgGuideType;
    @BindView(R.id.tv_plate_type)
    TextView tvPlateType;
    @BindView(R.id.llyPlate)
    LinearLayout llyPlate;
    @BindView(R.id.rly_select_type)
    RelativeLayout rlySelectType;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.superButton)
    SuperButton superButton;
    /**
     * Only 0, 1 and 2 have a submit action; with any other value, submit just closes the keyboard.
     */
    private int fromPage;
    /**
     * Color code passed on as text: 0 blue, 1 yellow, 3 white or black, 4 green. It starts at 0.
     */
    private int plateColor;
    /**
     * Created in initData, so every handler that uses it depends on initData having run first.
     */
    private PopupKeyboard plateInputHelper;


    /**
     * The white and black boxes exclude each other, and both use plateColor 3. Unchecking one
     * while the other is unchecked falls back to blue, which is 0, and checks checkFifty again.
     */
    private void initPlateColorListeners() {
        checkWhite.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBack.setChecked(false);
                plateColor = 3;
                llyPlate.setBackgroundResource(R.drawable.app_plate_white);
            } else if (!checkBack.isChecked()) {
                plateColor = 0;
                llyPlate.setBackgroundResource(R.drawable.app_plate_blue);
                checkFifty.setChecked(true);
            }
            autoCompletePlate();
        });

        checkBack.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkWhite.setChecked(false);
                plateColor = 3;
                llyPlate.setBackgroundResource(R.drawable.app_plate_black);
            } else if (!checkWhite.isChecked()) {
                plateColor = 0;
                llyPlate.setBackgroundResource(R.drawable.app_plate_blue);
                checkFifty.setChecked(true);
            }
            autoCompletePlate();
        });
    }

    /**
     * 显示车牌已被绑定、可申诉的提示弹窗
     */
    private void showRebindDialog() {
        // The dialog is shown first and its text and buttons are set afterwards. The lambdas
        // capture it so they can dismiss it.
        AlertDialogCustom dialog = new AlertDialogCustom.Builder(this).setContentView(R.layout.dialog_bind_car_layout).show();
        dialog.setText(R.id.tv_content, "该车牌号已被别人绑定,您可提交车牌的真实信息,进行申诉,申诉成功后您方可绑定该车辆!");
        dialog.setOnClickListener(R.id.tv_sure, v -> {
            dialog.dismiss();
            Intent intent = new Intent(this, CarAuthenticationActivity.class);
            // The extra key is "formPager" with value 1. The plate is read at tap time, and
            // plateColor is sent as text, e.g. 4 becomes "4".
            intent.putExtra("formPager", 1);
            intent.putExtra("plate", inputPlate.getNumber());
            intent.putExtra("plateColor", plateColor + "");
            ArtUtils.startActivity(this, intent);
        });
        dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismiss());
    }

    /**
     * 按非新能源车牌刷新键盘输入，超过 7 位时去掉最后一位
     */
    private void autoCompletePlate() {
        String value = inputPlate.getNumber();
        if (CheckUtils.isNotEmpty(value)) {
            // Values of 8 or more characters drop their last character before the update, so 8
            // characters become the first 7; shorter and empty values pass through unchanged.
            if (value.length() >= 8) {
                plateInputHelper.getController().updateNumberLockType(value.substring(0, value.length() - 1), false);
            } else {
                plateInputHelper.getController().updateNumberLockType(value, false);
            }
        } else {
            plateInputHelper.getController().updateNumberLockType(value, false);
        }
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Blue is code 0. Checked color boxes are unchecked here, and setChecked(false) also
            // runs that box's own listener.
            case R.id.checkFifty:
                plateColor = 0;
                llyPlate.setBackgroundResource(R.drawable.app_plate_blue);
                if (checkWhite.isChecked()) {
                    checkWhite.setChecked(false);
                }
                if (checkBack.isChecked()) {
                    checkBack.setChecked(false);
                }
                autoCompletePlate();
                break;
            case R.id.checkOneHundred:
                plateColor = 1;
                llyPlate.setBackgroundResource(R.drawable.app_plate_yellow);
                if (checkWhite.isChecked()) {
                    checkWhite.setChecked(false);
                }
                if (checkBack.isChecked()) {
                    checkBack.setChecked(false);
                }
                autoCompletePlate();
                break;
            // This case passes true instead of calling autoCompletePlate, so no character is
            // removed from the current value.
            case R.id.checkNewKenergy:
                plateColor = 4;
                llyPlate.setBackgroundResource(R.drawable.app_plate_green);
                if (checkWhite.isChecked()) {
                    checkWhite.setChecked(false);
                }
                if (checkBack.isChecked()) {
                    checkBack.setChecked(false);
                }
                String value = inputPlate.getNumber();
                plateInputHelper.getController().updateNumberLockType(value, true);
                break;
            // Ids without a case leave plateColor, the background and the keyboard unchanged.
            default:
                break;
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Closes an open keyboard before finishing; every other action does nothing.
        if (action == 2) {
            if (plateInputHelper.isShown()) {
                plateInputHelper.dismiss(this);
            }
            finish();
        }
    }

    @OnClick({2131231500, 2131231597, 2131231504})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rootView:
                if (plateInputHelper.isShown()) {
                    plateInputHelper.dismiss(this);
                }
                break;
            case R.id.superButton:
                if (!CheckUtils.isNotEmpty(inputPlate.getNumber())) {
                    showMessage("请选择绑定车牌号!");
                    return;
                }
                // Seven or more characters pass, e.g. a 6-character entry shows the error while an
                // 8-character one goes on; nothing else about the text is checked.
                if (inputPlate.getNumber().length() >= 7) {
                    if (plateInputHelper.isShown()) {
                        plateInputHelper.dismiss(this);
                    }
                    // Page 0 starts the arrears payment with startActivity and keeps this screen
                    // open underneath.
                    if (fromPage == 0) {
                        Intent intent = new Intent();
                        intent.setClass(this, ArrearsPayActivity.class);
                        intent.putExtra("plate", inputPlate.getNumber());
                        intent.putExtra("plateColor", plateColor + "");
                        startActivity(intent);
                    } else if (fromPage == 1) {
                        // The outcome arrives in handleMessage, where what 0 closes the screen and
                        // what 1 may open the appeal dialog.
                        presenter.bindCar(Message.obtain(this), inputPlate.getNumber(), plateColor + "");
                    } else if (fromPage == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("plate", inputPlate.getNumber());
                        intent.putExtra("plateColor", plateColor + "");
                        // Sends result code 1000 with plate and plateColor extras back to the
                        // caller, which has to have started this screen for a result to receive
                        // them.
                        setResult(1000, intent);
                        finish();
                    }
                } else {
                    showMessage("请输入正确的车牌号!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            // A missing extra defaults to 0, the arrears payment flow.
            fromPage = getIntent().getIntExtra("fromPage", 0);
        }
        radioGroup.setOnCheckedChangeListener(this);
        initPlateColorListeners();
        // The radio and box listeners registered above fire only on later changes, and by then
        // plateInputHelper exists for autoCompletePlate.
        plateInputHelper = new PopupKeyboard(this);
        plateInputHelper.attach(inputPlate, this);
        plateInputHelper.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String plateNumber, boolean isAutoCompleted) {
                LogUtils.debugInfo(plateNumber + "<-----isAutoCompleted----->" + isAutoCompleted);
                plateInputHelper.dismiss(NewBindCarActivity.this);
            }

            @Override
            public void onChanged(String plateNumber, boolean isCompleted) {
                LogUtils.debugInfo(plateNumber + "<-----isCompleted----->" + isCompleted);
            }
        });
        // Page 0 keeps the title, info text and button text from the layout.
        if (fromPage == 1) {
            titleBar.getCenterTextView().setText("绑定车辆");
            tvInfo.setText(getString(R.string.pay_show_msg));
            superButton.setText("确定");
        } else if (fromPage == 2) {
            titleBar.getCenterTextView().setText("添加夜间包月车辆");
            tvInfo.setText(getString(R.string.bind_show_msg));
            superButton.setText("确定");
        }

    }


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_payment_others_layout;
    }

    @Override
    public BindCarPresenter initPresenter() {
        return new BindCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                showMessage("绑定成功!");
                finish();
                break;
            case 1:
                // obj must be a String here. Only code "100206" opens the appeal dialog; other
                // codes are ignored.
                String code = (String) message.obj;
                if ("100206".equals(code)) {
                    showRebindDialog();
                }
                break;
            case 2:
                // message.obj must hold a CarDefaultBean for reply 2, because a null value throws on
                // getCtrlValue. An empty ctrlValue leaves the input untouched.
                CarDefaultBean defaultBean = (CarDefaultBean) message.obj;
                String value = defaultBean.getCtrlValue();
                if (CheckUtils.isNotEmpty(value)) {
                    // If the keyboard is open, this only closes it and the default value is not
                    // written. The value is filled in only when the keyboard was hidden, after
                    // showing it.
                    if (plateInputHelper.isShown()) {
                        plateInputHelper.dismiss(this);
                    } else {
                        plateInputHelper.show(this);
                        plateInputHelper.getController().updateNumber(value);
                    }
                }
                break;
            default:
                break;
        }
    }

}
