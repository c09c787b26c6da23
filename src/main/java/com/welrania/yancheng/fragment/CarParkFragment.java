/*
 * Shows one parking record passed in the fragment arguments under "parkBean": its plate, its
 * section or parking name, its elapsed time and its price, and lets the user pay for it or view
 * its rules. onCreateView inflates the layout and creates the service, initView reads the argument
 * and finds the views, and initData fills the text, wires the pay button and starts the rules
 * request. While the fragment is resumed, a one-second Timer advances the shared time field and
 * redraws the elapsed time on the UI thread. The pay button either shows a toast for a blocking
 * record status or opens PaymentMethodActivity with the record, the minutes parked and the shown
 * price.
 */
package com.welrania.yancheng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.yancheng.R;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.dialog.RulesDialog;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.DateUtil;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.HandlerUtils;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarParkFragment extends Fragment {

    private ParkBean parkBean = new ParkBean();

    private View view;

    private Timer timer;

    /**
     * Value shown in parkTime, seeded in initData from the record and raised by 1000 on each
     * one-second tick, so it moves like a millisecond count.
     */
    private Long time;

    /**
     * Must exist before initData runs, because initData ends by calling getRules, which uses it.
     */
    protected UserService newService;

    private TimerTask task;

    private Button sure;

    private TextView plate;

    private TextView sectionName;

    private TextView parkTime;

    private TextView parkPrice;

    private ImageView rules;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: the service is created before initData needs it, and initView must
        // fill parkBean and the views before initData reads them.
        view = inflater.inflate(R.layout.carparkfragment, container, false);
        newService = ServiceFactory.createNewService(UserService.class);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Replaces the default bean, and every later read uses this argument.
        parkBean = (ParkBean) getArguments().getSerializable("parkBean");

        plate = (TextView) view.findViewById(R.id.plate);

        sectionName = (TextView) view.findViewById(R.id.sectionName);

        parkTime = (TextView) view.findViewById(R.id.parkTime);

        parkPrice = (TextView) view.findViewById(R.id.parkPrice);

        rules = (ImageView) view.findViewById(R.id.rules);

        sure = (Button) view.findViewById(R.id.sure);
    }

    private void initData() {
        plate.setText(parkBean.getPlate());
        // The section name is preferred, and the parking name is used only when the section name
        // is empty.
        if (StringUtil.isNotEmpty(parkBean.getSectionName())) {
            sectionName.setText(parkBean.getSectionName());
        } else {
            sectionName.setText(parkBean.getParkingName());
        }

        // getTime wins when it is set, otherwise getStopTime is used; that value must then parse
        // as a number, since Long.parseLong throws NumberFormatException on empty or non-numeric
        // text.
        if (StringUtil.isNotEmpty(parkBean.getTime())) {
            parkTime.setText(DateUtil.formatTime(Long.parseLong(parkBean.getTime())));
            time = Long.parseLong(parkBean.getTime());
        } else {
            parkTime.setText(DateUtil.formatTime(Long.parseLong(parkBean.getStopTime())));
            time = Long.parseLong(parkBean.getStopTime());
        }

        // The formatted text shown here is read back from the label and sent to payment as
        // applyprice.
        parkPrice.setText(StringUtil.toPricenum(parkBean.getPayMoney()));

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 8, 2, 3, 4, 5, 7 and 0 only show a toast and block payment. Any other
                // status goes on to payment. getRecordStatus must not be null.
                if (parkBean.getRecordStatus().equals("8") || parkBean.getRecordStatus().equals("2") || parkBean.getRecordStatus().equals("3") || parkBean.getRecordStatus().equals("4") || parkBean.getRecordStatus().equals("5") || parkBean.getRecordStatus().equals("7") || parkBean.getRecordStatus().equals("0")) {
                    if (parkBean.getRecordStatus().equals("8")) {
                        ToastUtil.show("APP只可支付一次请勿多次支付");
                    } else if (parkBean.getRecordStatus().equals("2")) {
                        ToastUtil.show("该订单不能进行支付");
                    } else if (parkBean.getRecordStatus().equals("3")) {
                        ToastUtil.show("预买锁定中，请稍后再试");
                    } else if (parkBean.getRecordStatus().equals("4")) {
                        ToastUtil.show("本次停车已在POS预买");
                    } else if (parkBean.getRecordStatus().equals("5")) {
                        ToastUtil.show("预买锁定中，请稍后再试");
                    } else if (parkBean.getRecordStatus().equals("7")) {
                        ToastUtil.show("APP付费锁定，请稍后再试");
                    } else if (parkBean.getRecordStatus().equals("0")) {
                        ToastUtil.show("您的车辆目前还未产生消费，请稍后尝试！");
                    }
                } else {
                    // Local variable that shadows the field; it holds whole minutes parked, not
                    // the ticking display value.
                    Long time;

                    // Start time is preferred, with charge start as the fallback; the difference
                    // is divided by 1000 and then by 60, so a difference of 2,730,000 gives 45,
                    // with integer division dropping the remainder.
                    if (StringUtil.isNotEmpty(parkBean.getStartTime())) {
                        time = (DateUtil.getTime1970(DateUtil.formatDatetime(new Date())) - DateUtil.getTime1970(parkBean.getStartTime())) / 1000 / 60;
                    } else {
                        time = (DateUtil.getTime1970(DateUtil.formatDatetime(new Date())) - DateUtil.getTime1970(parkBean.getChargeStart())) / 1000 / 60;
                    }

                    // The whole record travels as a Serializable in the bundle, with the berth
                    // code, the minutes as a string, the label's price text and the current
                    // formatted time as separate extras.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parkBean", parkBean);
                    startActivity(new Intent(getActivity(), PaymentMethodActivity.class).putExtra("contentVis", "1").putExtra("type", "1").putExtras(bundle).putExtra("berthcode", parkBean.getBerthCode()).putExtra("applyactualduration", "" + (time)).putExtra("applyprice", parkPrice.getText().toString()).putExtra("prebuyLeaveTime", DateUtil.formatDatetime(new Date())));
                }
            }
        });

        // Runs once per view creation; until it succeeds, the rules icon has no click listener, so
        // tapping it does nothing.
        getRules();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled java.util.Timer cannot schedule again, which is why onResume builds a new
        // Timer and task each time.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The time field is not reset here, so the display resumes from its last value and the
        // paused interval is not added.
        timer = new Timer();

        task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own background thread, so the view update is
                // posted to the UI thread.
                HandlerUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tick fires with no delay, so each resume adds 1000 at once;
                        // for example, a value of 60000 reads 61000 right after resuming.
                        time = time + 1000;
                        parkTime.setText(DateUtil.formatTime(time));
                    }
                });
            }
        };
        // Delay 0, then a repeat every 1000 ms until onPause cancels the timer.
        timer.schedule(task, 0, 1000);
    }

    private void getRules() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // below may touch views directly.
        newService.getRules(AppUtils.getToken(), parkBean.getBerthCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<ParkBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures surface only as a toast of the exception
                        // message.
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(final BaseJson<ParkBean> result) {
                        // Only the code "000000" counts as success, and only then does the rules
                        // icon get a listener; each tap builds a new dialog from the same returned
                        // data.
                        if (result.getCode().equals("000000")) {
                            rules.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    RulesDialog rulesDialog = new RulesDialog(getActivity(), R.style.MyDialogStyle, result.getData());
                                    rulesDialog.show();
                                }
                            });
                        } else {
                            // On any other code, the server's message is shown and the icon stays
                            // without a listener.
                            ToastUtil.show(result.getMsg());
                        }
                    }
                });
    }
}
