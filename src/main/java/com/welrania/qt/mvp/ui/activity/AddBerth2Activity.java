/*
 * Second step of a berth form. The user picks a start and an end time from one shared date picker
 * and a cycle from a selection dialog, then types monthly, weekly and daily prices plus optional
 * info. The picker fragments call back through PickerResultListener and SelectResultListener, and
 * pickingStartTime decides which time field a date goes to. Pressing bt_play checks the fields in
 * screen order; when every required one is filled, it shows a confirmation dialog without passing
 * anything to the presenter.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.AddBerthPresenter;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.fragment.PickerResultListener;
import com.welrania.qt.mvp.ui.fragment.SelectItemFragment;
import com.welrania.qt.mvp.ui.fragment.SelectResultListener;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

public class AddBerth2Activity extends BaseActivity<AddBerthPresenter> implements IView, CommonTitleBar.OnTitleBarListener, PickerResultListener, SelectResultListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.tv_cycle)
    SuperTextView tvCycle;
    @BindView(R.id.et_mouth_price)
    EditText etMouthPrice;
    @BindView(R.id.et_week_price)
    EditText etWeekPrice;
    @BindView(R.id.et_day_price)
    EditText etDayPrice;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * Set just before the date picker opens and read when its result comes back; true means the
     * start field asked.
     */
    private boolean pickingStartTime;

    @Override
    public void onItemsSelected(String value) {
        // Callback of SelectResultListener; the chosen value is passed straight to tvCycle.
        tvCycle.a(value);
    }

    private void initListeners() {
        tvCycle.a(v -> {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Any earlier dialog tagged item is removed in the same transaction, so tapping again
            // does not stack a second copy.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("item");
            if (null != prev) ft.remove(prev);
            // Putting the transaction on the back stack lets the back key pop it.
            ft.addToBackStack((String) null);
            // Create and show the dialog.
            SelectItemFragment.newInstance().show(ft, "item");
        });

        startTime.a(v -> {
            pickingStartTime = true;
            // Both time fields use the same picker class and tag, so only the flag tells their
            // results apart.
            DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
        });

        endTime.a(v -> {
            pickingStartTime = false;
            DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
        });
    }

    @Override
    public void onDateTimeSelected(String time) {
        // If a date arrives before either field was tapped, the flag is still false and endTime
        // receives it.
        if (pickingStartTime) {
            startTime.a(time);
        } else {
            endTime.a(time);
        }
    }

    private void showCommitDialog() {
        new AlertDialogCustom.Builder(this)
                .setContentView(R.layout.dialog_commit_ok_layout)
                .show();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_berth2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        initListeners();
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        // Action 2 from the title bar closes the screen; other actions are ignored.
        if (action == 2) {
            finish();
        }
    }

    @Override
    public AddBerthPresenter createPresenter() {
        return new AddBerthPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                break;
            case 1:
                break;
        }
    }

    @OnClick(R.id.bt_play)
    public void onViewClicked() {
        // The first empty field wins; for example, with a start time but no end time, only the
        // end-time message appears. etInfo is never checked, so it may stay blank.
        if (!CheckUtils.isNotEmpty(startTime.getCenterString().toString())) {
            ArtUtils.makeText("请选择开始时间");
            return;
        }
        if (!CheckUtils.isNotEmpty(endTime.getCenterString().toString())) {
            ArtUtils.makeText("请选择结束时间");
            return;
        }
        if (!CheckUtils.isNotEmpty(tvCycle.getCenterString().toString())) {
            ArtUtils.makeText("请选择车位周期");
            return;
        }
        if (!CheckUtils.isNotEmpty(etMouthPrice.getText().toString())) {
            ArtUtils.makeText("请选择月租金额");
            return;
        }
        if (!CheckUtils.isNotEmpty(etWeekPrice.getText().toString())) {
            ArtUtils.makeText("请选择周租金额");
            return;
        }
        if (!CheckUtils.isNotEmpty(etDayPrice.getText().toString())) {
            ArtUtils.makeText("请选择日租");
            return;
        }
        // Reached only after all six checks pass.
        showCommitDialog();
    }
}
