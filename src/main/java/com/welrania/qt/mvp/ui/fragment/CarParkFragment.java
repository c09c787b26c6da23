/*
 * Fragment that shows one parking record passed in through arguments and starts payment for it. It
 * displays the plate, section name and amount, plus a running parking duration for records of type
 * "0". newInstance stores the record as the Serializable "parkBean", onCreate reads it back, and
 * initData renders it once. onResume starts a one-second ticker that advances elapsedTime, and
 * onPause or onDestroy cancels it. Tapping sure asks HomeParkCarPresenter to create a parking
 * order. handleMessage case 4 then opens UserPayActivity only when the record status is "2" or
 * "31" and the amount is not zero. Three presenters share one AppComponent; SubscribePayPresenter
 * is mPresenter, and the other two are held in fields and destroyed by hand.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.mvp.model.entity.OverageDto;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.presenter.MePresenter;
import com.welrania.qt.mvp.presenter.SubscribePayPresenter;
import com.welrania.qt.mvp.ui.activity.UserPayActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.MoneyFormatUtils;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

public class CarParkFragment extends BaseFragment<SubscribePayPresenter> implements IView {

    @BindView(R.id.plate)
    TextView plate;
    @BindView(R.id.parkTime)
    TextView parkTime;
    @BindView(R.id.rules)
    ImageView rules;
    @BindView(R.id.parkPrice)
    TextView parkPrice;
    @BindView(R.id.sectionName)
    TextView sectionName;
    @BindView(R.id.sure)
    Button sure;
    //订单对象
    private ParkingRecordCacheDto parkRecord = new ParkingRecordCacheDto();

    private String plateHint = "";
    /**
     * Component obtained in obtainPresenter and shared by all three presenters.
     */
    private me.jessyan.art.di.component.AppComponent appManager;
    /**
     * Host captured in onAttach for the loading dialog, and released in onDestroy.
     */
    private Activity activity;
    /**
     * 去支付
     */
    private HomeParkCarPresenter homeParkPresenter;
    private MePresenter mePresenter;
    /**
     * Recreated on each resume and cancelled on pause; null whenever no ticker is running.
     */
    private ParkTimerCountDown countDownTimer;
    private AlertDialogCustom dialog;
    /**
     * Parking duration in milliseconds, seeded from the record's time and advanced by 1000 on each
     * tick.
     */
    private long elapsedTime;

    /**
     * Only type "0" records create an order; for other types the sure button does nothing. The
     * reply returns through handleMessage on this fragment.
     */
    private void requestParkRecord() {
        if (CheckUtils.isNotNull(parkRecord) && "0".equals(parkRecord.getType())) {
            homeParkPresenter.createParkingOrder(Message.obtain(this),
                    parkRecord.getRecordCode());
        }
    }

    /**
     * Each field falls back to placeholder text when its value is missing, and only type "0"
     * records show a duration. For example, a time of "5400000" is shown as 1.5 hours and seeds
     * elapsedTime, so the ticker continues from there.
     */
    private void showParkInfo() {
        if (CheckUtils.isNotNull(parkRecord)) {
            if (CheckUtils.isNotEmpty(parkRecord.getPlate())) {
                plate.setText(parkRecord.getPlate());
            } else {
                plate.setText("车牌号获取失败");
            }
            if (CheckUtils.isNotEmpty(parkRecord.getName())) {
                sectionName.setText(parkRecord.getName());
            } else {
                sectionName.setText("停车地址获取失败");
            }
            if (CheckUtils.isNotNull(parkRecord.getPayMoney())) {
                parkPrice.setText(MoneyFormatUtils.formatMoney(parkRecord.getPayMoney()));
            } else {
                parkPrice.setText("0.00");
            }
            if ("0".equals(parkRecord.getType())) {
                if (CheckUtils.isNotNull(parkRecord.getTime())) {
                    parkTime.setText(DateUtils.formatDuration(Long.parseLong(parkRecord.getTime()), false));
                    elapsedTime = Long.parseLong(parkRecord.getTime());
                } else {
                    parkTime.setText("00:00:00");
                }

            }
        }
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the record under "parkBean", the same key onCreate reads and UserPayActivity later
     * receives.
     */
    public static CarParkFragment newInstance(ParkingRecordCacheDto parkBean) {
        CarParkFragment fragment = new CarParkFragment();
        Bundle args = new Bundle();
        args.putSerializable("parkBean", parkBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the empty record from the field initializer stays in place.
        if (getArguments() != null) {
            parkRecord = (ParkingRecordCacheDto) getArguments().getSerializable("parkBean");
        }
    }

    @Override
    public View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_car_park_layout, viewGroup, false);
        return view;
    }

    @Override
    public void initData(Bundle bundle) {
        // Renders the record once; after this, only the ticker updates parkTime.
        showParkInfo();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                showMessage((String) message.obj);
                break;
            case 20:
                // The null check covers a reply that arrives after the fragment has left its
                // activity.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case 2:
                // Handles what 2 only when MePresenter sent it; the same code from other
                // presenters is ignored.
                if (message.isFromPresenter(MePresenter.class)) {
                    OverageDto overageDto = (OverageDto) message.obj;
                    if (CheckUtils.isNotNull(overageDto)) {
                        if (CheckUtils.isNotEmpty(overageDto.getOveragePrice())) {
                            Float.parseFloat(overageDto.getOveragePrice());
                        }
                    } else {
                        LogUtils.debugInfo("获取钱包数据为空");
                    }
                }
                break;
            case 4:
                BoPostpaidDto boPostpaidDto = (BoPostpaidDto) message.obj;
                // Any exception in this branch, such as an amount that does not parse, is logged
                // and swallowed, and the user stays on this screen.
                try {
                    if (CheckUtils.isNotNull(parkRecord)) {
                        if ("2".equals(parkRecord.getRecordStatus())
                                || "31".equals(parkRecord.getRecordStatus())) {
                            // A null boPostpaidDto with a payable status does nothing and shows no
                            // message.
                            if (CheckUtils.isNotNull(boPostpaidDto)) {
                                if (CheckUtils.isNotEmpty(boPostpaidDto.getPayMoney())) {
                                    // For example, "0.00" or "0" parse to 0.0 and stop here with a
                                    // toast, while "3.50" continues to the payment screen.
                                    double moneyMoney = Double.parseDouble(boPostpaidDto.getPayMoney());
                                    if (moneyMoney == 0.00) {
                                        ArtUtils.makeText("还未产生费用,暂不需要支付");
                                        return;
                                    }
                                } else {
                                    ArtUtils.makeText("还未产生费用,暂不需要支付");
                                    return;
                                }
                                Intent intent = new Intent(getActivity(), UserPayActivity.class);
                                intent.putExtra("parkBean", parkRecord);
                                intent.putExtra("boPostpaidDto", boPostpaidDto);
                                intent.putExtra("fromPage", 0);
                                startActivity(intent);
                            }
                        } else {
                            ArtUtils.makeText("该订单暂不需要支付");
                        }
                    } else {
                        LogUtils.debugInfo("发生了异常parkBean=null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.debugInfo("发生了异常");
                }
                break;
            case 99:
                ToastUtils.show("获取钱包余额失败");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For type "0" records a new timer starts on each resume, continuing from the stored elapsedTime.
        if (CheckUtils.isNotNull(parkRecord) && "0".equals(parkRecord.getType())) {
            // Long.MAX_VALUE means onFinish is never reached in practice. Time spent paused is not
            // added, because only ticks advance elapsedTime.
            countDownTimer = new ParkTimerCountDown(Long.MAX_VALUE, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        if (countDownTimer != null) {
            // Cancelled before super.onPause, so no tick updates parkTime once the fragment leaves
            // the foreground.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        // Both presenters are created together in obtainPresenter(), so one check covers both.
        if (mePresenter != null) {
            mePresenter.onDestroy();
            homeParkPresenter.onDestroy();
            mePresenter = null;
            homeParkPresenter = null;
        }
        // Drops the component and host references so the destroyed fragment no longer holds them.
        if (appManager != null) {
            this.appManager = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    @OnClick({R.id.rules, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rules:
                // The rules dialog opens only for type "0" records; other records ignore the tap.
                if (CheckUtils.isNotNull(parkRecord) && "0".equals(parkRecord.getType())) {
                    showRulesDialog(parkRecord);
                }
                break;
            case R.id.sure:
                requestParkRecord();
                break;
        }
    }

    /**
     * Shows the record's description, or a built-in fee text when none is set. The local rules
     * TextView hides the rules ImageView field inside this method.
     */
    private void showRulesDialog(ParkingRecordCacheDto parkBean) {
        dialog = new AlertDialogCustom.Builder(getActivity())
                .setContentView(R.layout.dialog_rules_layout)
                .show();
        TextView rules = (TextView) dialog.getView(R.id.rules);
        if (CheckUtils.isNotEmpty(parkBean.getDescription())) {
            rules.setText(parkBean.getDescription());
        } else {
            rules.setText("前15分钟免费,3元/小时,18元封顶");
        }
        dialog.setOnClickListener(R.id.close, view -> {
            dialog.dismiss();
        });
    }

    @Override
    public SubscribePayPresenter obtainPresenter() {
        // The returned SubscribePayPresenter becomes mPresenter; the other two are released by
        // hand in onDestroy.
        appManager = ArtUtils.obtainAppComponentFromContext(getActivity());
        mePresenter = new MePresenter(appManager);
        homeParkPresenter = new HomeParkCarPresenter(appManager);
        return new SubscribePayPresenter(appManager);
    }

    @Override
    public void showMessage(String string) {
        ArtUtils.makeText(string);
    }

    /**
     * Used as a per-second ticker: it counts the duration up until it is cancelled.
     */
    private class ParkTimerCountDown extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ParkTimerCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adds a fixed 1000 ms per tick and ignores millisUntilFinished; seeded at 60000, the
            // display moves to 61000, then 62000.
            elapsedTime = elapsedTime + 1000;
            parkTime.setText(DateUtils.formatDuration(elapsedTime, false));
        }

        /**
         * Left empty because the ticker is always stopped by cancel rather than by running out.
         */
        @Override
        public void onFinish() {

        }
    }
}
