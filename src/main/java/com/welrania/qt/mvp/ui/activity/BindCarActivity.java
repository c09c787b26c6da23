/*
 * Lets the user bind a vehicle plate to the account. On start it asks the presenter for a default
 * car, and the plate is built from tvName plus etCarNumber. That plate is sent with the colour
 * code chosen in a single-choice dialog. A plate typed in InputCarInfoDialog comes back through
 * BindCarHandler and is split between the two text views. Presenter replies arrive in
 * handleMessage keyed by what: a success closes the screen, and one specific failure code opens an
 * appeal dialog that forwards the plate and colour code to CarAuthenticationActivity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.CarDefaultBean;
import com.welrania.qt.mvp.presenter.BindCarPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.InputCarInfoDialog;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.lang.ref.WeakReference;

import me.jessyan.art.mvp.Message;

public class BindCarActivity extends BaseActivity<BindCarPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rly_select_plate)
    RelativeLayout rlySelectPlate;
    @BindView(R.id.rly_select_type)
    RelativeLayout rlySelectType;
    @BindView(R.id.et_car_number)
    TextView etCarNumber;
    @BindView(R.id.superButton)
    SuperButton superButton;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.temp_view01)
    View tempView01;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.img_guide_type)
    ImageView imgGuideType;
    @BindView(R.id.tv_plate_type)
    TextView tvPlateType;
    @BindView(R.id.lly_bottom)
    LinearLayout llyBottom;
    /**
     * Colour code sent to the presenter and to the appeal screen; once a choice is made it is
     * always the decimal string of plateTypeIndex, and both start at position 0.
     */
    private String plateTypeCode = "0";
    /**
     * Used to pre-select the current choice when the type dialog is opened again.
     */
    private int plateTypeIndex;

    /**
     * Shows the appeal prompt: confirming closes it and opens CarAuthenticationActivity with
     * formPager 1, the full plate and the current colour code, while cancel only closes it.
     */
    private void showBindDialog() {
        final AlertDialogCustom custom = new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_bind_car_layout).show();
        custom.setText(R.id.tv_content, "该车牌号已被别人绑定,您可提交车牌的真实信息,进行申诉," +
                "申诉成功后您方可绑定该车辆!");
        custom.setOnClickListener(R.id.tv_sure, view -> {
            custom.dismiss();
            Intent intent = new Intent(BindCarActivity.this, CarAuthenticationActivity.class);
            intent.putExtra("formPager", 1);
            // The plate is read when the confirm button is pressed, not when the dialog opened, so
            // edits made in between are included.
            intent.putExtra("plate", tvName.getText().toString() + etCarNumber.getText().toString());
            intent.putExtra("plateColor", plateTypeCode);
            me.jessyan.art.utils.ArtUtils.startActivity(BindCarActivity.this, intent);
        });
        custom.setOnClickListener(R.id.tv_cancel, view -> custom.dismiss());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        // Starts the default-car lookup; the presenter answers through handleMessage.
        presenter.loadDefaultCar(Message.obtain(this));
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
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_car;
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 from the title bar closes the screen; every other action is ignored.
        if (action == 2) {
            finish();
        }
    }

    @OnClick({R.id.rly_select_plate, R.id.rly_select_type, R.id.superButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_select_plate:
                String s = tvName.getText().toString();
                String num = etCarNumber.getText().toString();

                // Prefills the dialog with the whole current plate and passes a handler bound to
                // this activity, so the entered plate can be written back into the views.
                InputCarInfoDialog d = new InputCarInfoDialog(new BindCarHandler(BindCarActivity.this), this,
                        s + num);
                d.builder();
                d.show();
                break;
            case R.id.rly_select_type:
                // The callback stores both the position and its string form, so a pick at position
                // 2 sets plateTypeIndex to 2 and plateTypeCode to "2".
                DialogUtils.showSingleChoiceDialog(BindCarActivity.this, plateTypeIndex, (result, pos) -> {
                    tvPlateType.setText(result);
                    plateTypeIndex = pos;
                    plateTypeCode = String.valueOf(pos);
                });
                break;
            case R.id.superButton:
                // Only the number field is checked; an empty tvName still lets the request go out
                // with just the number.
                if (!CheckUtils.isNotEmpty(etCarNumber.getText().toString())) {
                    me.jessyan.art.utils.ArtUtils.makeText("");
                    return;
                }
                String str = tvName.getText().toString();
                String etCarNumberText = etCarNumber.getText().toString();
                // The plate sent is the two fields joined, e.g. "A" and "B1234" give "AB1234".
                presenter.bindCar(Message.obtain(this), str + etCarNumberText, plateTypeCode);
                break;
        }
    }

    @Override
    public BindCarPresenter createPresenter() {
        return new BindCarPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        me.jessyan.art.utils.ArtUtils.makeText(this, message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // What 0 means the binding went through, so the screen closes after the toast.
            case 0:
                me.jessyan.art.utils.ArtUtils.makeText("");
                finish();
                break;
            case 2:
                // The cast assumes obj holds a CarDefaultBean for what 2; its getCtrlValue text
                // becomes the prefix shown in tvName.
                CarDefaultBean d = (CarDefaultBean) message.obj;
                String plate = d.getCtrlValue();
                tvName.setText(plate);
                break;
            case 3:
                tvName.setText("");
                break;
            case 1:
                String info = (String) message.obj;
                // Only this one code opens the appeal dialog; any other failure code under what 1
                // is ignored here.
                if ("100206".equals(info)) {
                    showBindDialog();
                }
                break;
        }
    }

    /**
     * Static, with a weak reference, so a message delivered after the activity is gone neither
     * keeps it in memory nor touches its views.
     */
    static private class BindCarHandler extends android.os.Handler {
        WeakReference activityRef;

        public BindCarHandler(BindCarActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // plate entered in InputCarInfoDialog
                case 1200016:
                    if (activityRef != null) {
                        BindCarActivity activity = (BindCarActivity) activityRef.get();
                        if (activity != null) {
                            String info = (String) msg.obj;
                            if (CheckUtils.isNotEmpty(info)) {
                                // Splits the plate: the first character goes to tvName and the
                                // rest to etCarNumber, e.g. "AB1234" becomes "A" and "B1234"; a
                                // one-character plate leaves the number field empty.
                                activity.etCarNumber.setText(info.substring(1));
                                activity.tvName.setText(info.substring(0, 1));
                            } else {
                                // An empty result clears only the prefix; etCarNumber keeps its
                                // old text.
                                activity.tvName.setText("");
                            }
                        }
                    }
                    break;
            }
        }
    }
}
