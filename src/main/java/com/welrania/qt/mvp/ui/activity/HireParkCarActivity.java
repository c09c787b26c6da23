/*
 * Lets the user pick a hire way and a start and end time, then opens SubscribePayActivity with a
 * price and lot name. initData reads the "from", "detail" and "space" extras. The click handler
 * checks both times and takes the price from space when it is present, otherwise from detail. The
 * date picker reports back through onDateTimeSelected, and the pickingStart flag set just before
 * the picker is shown decides which time view gets the value.
 */
package com.welrania.qt.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.HireParkCarPresenter;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.fragment.DatePickerFragment;
import com.welrania.qt.mvp.ui.fragment.PickerResultListener;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class HireParkCarActivity extends BaseActivity<HireParkCarPresenter> implements IView, CommonTitleBar.OnTitleBarListener, PickerResultListener {

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.hire_way)
    SuperTextView hireWay;
    @BindView(R.id.start_time)
    SuperTextView startTime;
    @BindView(R.id.end_time)
    SuperTextView endTime;
    @BindView(R.id.bt_play)
    SuperButton btPlay;
    /**
     * Indexes the month, week, day order shared by the dialog items and the price array. It starts
     * at 0, so the first price is used if the dialog is never opened.
     */
    private int hireWayIndex;
    private SubscribePilesBean detail;
    private ShareParkCarBean space;
    private int fromType;
    private boolean pickingStart;

    /**
     * Handles event-bus posts tagged "finish". A null message is ignored; any other closes the
     * activity.
     */
    @Subscriber(tag = "finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    @Override
    public void onDateTimeSelected(String time) {
        if (pickingStart) {
            startTime.a(time);
        }else{
            endTime.a(time);
        }
    }

    @Override
    public void onClicked(View v, int viewId, String title) {
        // Only viewId 2 from the title bar is handled, by finishing. Other ids are ignored.
        if (viewId==2){
            finish();
        }
    }

    @OnClick({R.id.bt_play,R.id.end_time,R.id.start_time,R.id.hire_way})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_play:
                // Both times must pass CheckUtils.isValid before the pay screen opens. The first
                // failure shows a toast asking for that time and returns.
                if (!CheckUtils.isValid(startTime.getCenterString().toString())){
                    ArtUtils.makeText("请选择开始时间");
                    return;
                }
                if (!CheckUtils.isValid(endTime.getCenterString().toString())){
                    ArtUtils.makeText("请选择结束时间");
                    return;
                }
                Intent intent = new Intent(HireParkCarActivity.this, SubscribePayActivity.class);
                // from is fixed at 50 here, whatever fromType this screen received.
                intent.putExtra("from",50);
                // Opened from ParkingDetailActivity with a shared space: the price of the chosen way.
                if (CheckUtils.isNotNull(space)) {
                    // Example: the user picked the second dialog item, so hireWayIndex is 1 and
                    // getWeekPrice() is sent.
                    intent.putExtra("price",new String[]{space.getMouthPrice(), space.getWeekPrice(), space.getDayPrice()}[hireWayIndex]);
                    intent.putExtra("parklotName",space.getTitle());
                } else {
                    // Without space, detail supplies the price and name, so one of the two extras
                    // has to be present.
                    intent.putExtra("price",detail.getServicePrice());
                    intent.putExtra("parklotName",detail.getTitle());
                }
                ArtUtils.startActivity(this, intent);
                break;
            case R.id.end_time:
                pickingStart = false;
                // The flag is set before the picker is shown, so the later callback routes the
                // time to the right view. Both pickers use the same tag, "date_picker".
                DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.start_time:
                pickingStart = true;
                DatePickerFragment.newInstance().show(getSupportFragmentManager(), "date_picker");
                break;
            case R.id.hire_way:
                showWayPicker(new String[]{"月租", "周租", "日租"});
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebar.setListener(this);
        if (getIntent()!=null) {
            // fromType defaults to 0, and detail and space are null when their extras are absent.
            fromType = getIntent().getIntExtra("from",0);
            detail = (SubscribePilesBean) getIntent().getSerializableExtra("detail");
            space = (ShareParkCarBean) getIntent().getSerializableExtra("space");
        }
        // Only fromType 50 changes the title text. Any other value keeps the layout's title.
        if (fromType == 50){
            titlebar.getCenterTextView().setText("预约充电桩");
        }

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hire_park_car;
    }

    @Override
    public HireParkCarPresenter createPresenter() {
        return new HireParkCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        }
    }

    /**
     * Shows a single-choice dialog with the current hireWayIndex preselected. Picking an item
     * writes its label into hireWay, stores its index and dismisses the dialog.
     */
    private void showWayPicker(final String[] items){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 5);
        builder.setSingleChoiceItems(items, hireWayIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                hireWay.getCenterTextView().setText(items[i]);
                // With three items this stores i itself. Any larger index would map to 2.
                if (i == 0) {
                    hireWayIndex = 0;
                }else if (i == 1){
                    hireWayIndex = 1;
                }else{
                    hireWayIndex = 2;
                }
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
