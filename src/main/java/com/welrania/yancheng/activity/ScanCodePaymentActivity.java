/*
 * Lets the user look up a parked vehicle by berth code, see its plate and current fee, optionally
 * pick a later leave time to get a prepaid price, and then pass everything to
 * PaymentMethodActivity. A berth code typed into berthEdit or across six one-character boxes
 * triggers payBerth, whose reply fills parkBean and the plate, price and rule views. parkBean's
 * chargeStart gates the screen: the confirm button and the leave-time picker both refuse to act
 * while it is empty, and each failed lookup resets parkBean to a fresh instance to restore that
 * state. A picked time goes through calculationMoney, which on success updates allPrice and
 * outTime, and confirm reads both to build the payment intent.
 */
package com.welrania.yancheng.activity;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.DateUtil;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;

import java.util.Calendar;
import java.util.Date;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *
 *扫码支付
 */
public class ScanCodePaymentActivity extends BaseActivity implements View.OnClickListener {

    private Button sure;
    private TextView title, plate, realPrice, allPrice, rules,chooseOutTime;
    private ImageView back, plateColor;
    private RelativeLayout chooseCarLayout, chooseOutTimeLayout;
    /**
     * Captured once when the activity is created and never refreshed, so the time picker always
     * opens at the creation time, not at the moment it is tapped.
     */
    private Calendar calendar = Calendar.getInstance();
    private String arrearsorderids;
    private EditText parkNumOne, parkNumTwo, parkNumThree, parkNumFour, parkNumFive, parkNumSix, berthEdit;
    /**
     * outTime stays null until a future time is picked and priced. berth is set either by the search action
     * on berthEdit or by filling all six single-digit boxes.
     */
    private String outTime, berth;
    /**
     * Starts as an empty bean, and onClick and the time picker treat an empty chargeStart as no
     * valid berth yet. A successful lookup replaces it with the server's bean, and any failed
     * lookup resets it to a new empty bean.
     */
    private ParkBean parkBean = new ParkBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scancodepaymentactivity);
        initView();
        initData();
    }


    private void initView() {

        title = (TextView) findViewById(R.id.title);
        plate = (TextView) findViewById(R.id.plate);
        realPrice = (TextView) findViewById(R.id.realPrice);
        allPrice = (TextView) findViewById(R.id.allPrice);
        chooseOutTime = (TextView) findViewById(R.id.chooseOutTime);
        rules = (TextView) findViewById(R.id.rules);
        back = (ImageView) findViewById(R.id.back_img);
        plateColor = (ImageView) findViewById(R.id.plateColor);
        chooseCarLayout = (RelativeLayout) findViewById(R.id.chooseCarLayout);
        chooseOutTimeLayout = (RelativeLayout) findViewById(R.id.chooseOutTimeLayout);
        sure = (Button) findViewById(R.id.sure);
        parkNumOne = (EditText) findViewById(R.id.parkNumOne);
        parkNumTwo = (EditText) findViewById(R.id.parkNumTwo);
        parkNumThree = (EditText) findViewById(R.id.parkNumThree);
        parkNumFour = (EditText) findViewById(R.id.parkNumFour);
        parkNumFive = (EditText) findViewById(R.id.parkNumFive);
        parkNumSix = (EditText) findViewById(R.id.parkNumSix);
        berthEdit = (EditText) findViewById(R.id.berthEdit);
    }

    private void initData() {

        title.setText("扫码付费");
        back.setOnClickListener(this);
        chooseOutTimeLayout.setOnClickListener(this);
        sure.setOnClickListener(this);
        // Shows characters 10 to 15 of the formatted current time as the default leave time; the
        // picker later writes its HH:mm text into the same view.
        chooseOutTime.setText(DateUtil.formatDatetime(new Date()).substring(10,16));

        berthEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup; other actions return false
                // so the framework handles them. The keyboard is hidden before the lookup starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(berthEdit.getWindowToken(), 0);
                    berth = berthEdit.getText().toString();
                    payBerth();
                    return true;
                }
                return false;
            }
        });

        parkNumOne.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moving focus once a box holds one character lets the six boxes be typed as one
                // continuous code; boxes two to five repeat the same pattern.
                if (s.length() == 1) {
                    parkNumTwo.requestFocus();
                }
            }
        });
        parkNumTwo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    parkNumThree.requestFocus();
                }
            }
        });
        parkNumThree.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==1){
                    parkNumFour.requestFocus();
                }
            }
        });
        parkNumFour.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==1){
                    parkNumFive.requestFocus();
                }
            }
        });
        parkNumFive.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==1){
                    parkNumSix.requestFocus();
                }
            }
        });
        parkNumSix.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==1){
                    // The six boxes are joined in order each time the last box reaches one
                    // character, and the result is stored in berth for confirm and
                    // calculationMoney. For example, boxes holding 1, 2, 3, 4, 5 and 6 give
                    // "123456".
                    berth = parkNumOne.getText().toString()+parkNumTwo.getText().toString()
                            +parkNumThree.getText().toString()+parkNumFour.getText().toString()
                            +parkNumFive.getText().toString()+parkNumSix.getText().toString();
                    // The lookup runs only when the joined text is exactly six characters, so with
                    // one earlier box empty (a total of five) nothing is sent, though berth still
                    // holds the shorter text.
                    if(berth.length()==6){
                        payBerth();
                    }
                 }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确认支付
            case R.id.sure:
                // A lookup counts as valid only when it filled chargeStart, which the duration
                // below needs.
                if(StringUtil.isEmpty(parkBean.getChargeStart())){
                    ToastUtil.show("请输入正确的泊位号");
                }else {
                    // With no picked time, leaving now is assumed. The value is kept in outTime,
                    // so later taps reuse this moment unless a new pick succeeds.
                    if(StringUtil.isEmpty(outTime)){
                        outTime = DateUtil.formatDatetime(new Date());
                    }
                    // Whole minutes parked: the millisecond difference is divided by 1000 and then
                    // by 60, truncating each time. Example: a difference of 5,445,000 gives 5,445
                    // seconds and then 90 minutes.
                    Long applyactualduration = (DateUtil.getTime1970(outTime) - DateUtil.getTime1970(parkBean.getChargeStart())) /1000/60;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parkBean", parkBean);
                    // The price sent is whatever allPrice shows: either the lookup's nowPrice or
                    // the price from the last successful calculationMoney call. berth is the code
                    // from whichever entry path ran last.
                    startActivity(new Intent(mContext, PaymentMethodActivity.class)
                            .putExtra("type", "1")
                            .putExtras(bundle)
                            .putExtra("berthcode", berth)
                            .putExtra("applyactualduration",""+applyactualduration)
                            .putExtra("applyprice",allPrice.getText().toString())
                            .putExtra("prebuyLeaveTime",outTime)
                    );
                }
                break;
            case R.id.back_img:
                finish();
                break;
            //预支付
            case R.id.chooseOutTimeLayout:
                if (StringUtil.isEmpty(parkBean.getChargeStart())) {
                    ToastUtil.show("请输入正确的泊位号");
                } else {
                    // The picker opens in 24-hour mode at the hour and minute held in calendar.
                    new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                        @Override
                        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                            // Builds a timestamp for today from the picked hour and minute,
                            // padding each to two digits and adding seconds of 00. For 9:05 the
                            // tail becomes "09:05:00".
                            String time = DateUtil.currentDatetime() + " "
                                   + ((hourOfDay < 10) ? ("0" + hourOfDay) : hourOfDay) + ":"
                                   + ((minute < 10) ? ("0" + minute) : minute)  + ":00";
                            // Only a time strictly later than now is accepted. The picker has no
                            // date, so an hour earlier than the current one is rejected rather
                            // than read as tomorrow.
                            if((DateUtil.getTime1970(time)-DateUtil.getTime1970(DateUtil.formatDatetime(new Date())))>0){
                                chooseOutTime.setText(((hourOfDay < 10) ? ("0" + hourOfDay) : hourOfDay) + ":" +
                                        ((minute < 10) ? ("0" + minute) : minute));
                                calculationMoney(time);
                            }else {
                                ToastUtil.show("不能小于当前时间");
                            }
                        }
                    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
                }
                break;
            default:
                break;
        }
    }


    private void payBerth() {

        // The request runs on the io scheduler and its callbacks run on the main thread, which is
        // why they may update views directly.
        newService.payBerth(AppUtils.getToken(),berth)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<ParkBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Resetting to an empty bean makes confirm and the time picker refuse to
                        // act until a new lookup succeeds.
                        parkBean = new ParkBean();
                        ToastUtil.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseJson<ParkBean> o) {
                        // Only a response code of "000000" with non-null data counts as a valid
                        // berth. Both other outcomes reset parkBean and clear berthEdit.
                        if(o.getCode().equals("000000")){
                            if(o.getData()!=null){
                                parkBean = o.getData();
                                plate.setText(o.getData().getPlate());
                                realPrice.setText(o.getData().getNowPrice() + "元");
                                // allPrice holds the bare number without a unit because it is
                                // later sent as applyprice; realPrice adds the unit for display.
                                allPrice.setText(o.getData().getNowPrice());
                                arrearsorderids = o.getData().getRecordId();
                                // Plate colour codes "0" to "3" each select one plate image; any
                                // other value leaves the previous image in place.
                                if (o.getData().getPlateColor().equals("0")) {
                                    plateColor.setImageResource(R.drawable.lanpai);
                                } else if (o.getData().getPlateColor().equals("1")) {
                                    plateColor.setImageResource(R.drawable.huangpai);
                                } else if (o.getData().getPlateColor().equals("2")) {
                                    plateColor.setImageResource(R.drawable.baipai);
                                } else if (o.getData().getPlateColor().equals("3")) {
                                    plateColor.setImageResource(R.drawable.heipai);
                                }
                                // With a max fee, the rule text shows both the hourly rate and the
                                // cap; otherwise it marks the fee as uncapped.
                                if(StringUtil.isNotEmpty(o.getData().getMaxFee())){
                                    rules.setText(o.getData().getHourFee()+"元/小时，"+o.getData().getMaxFee()+"元封顶");
                                }else {
                                    rules.setText(o.getData().getHourFee()+"元/小时，"+"无封顶");
                                }
                            }else {
                                parkBean = new ParkBean();
                                berthEdit.setText("");
                                ToastUtil.show("无效泊位号，请重新输入");
                            }
                        }else {
                            parkBean = new ParkBean();
                            ToastUtil.show("无效泊位号，请重新输入");
                            berthEdit.setText("");
                        }
                    }
                });
    }

    /**
     * Asks the server for the fee from chargeStart to outTime. On success it replaces allPrice
     * and outTime. Otherwise it shows a message and keeps the old price and leave time.
     */
    private void calculationMoney(final String outTime) {

        // The fee is requested for the current berth, from parkBean's chargeStart to the picked
        // time. chargeStart is non-empty here because the picker only opens when it is set.
        newService.calculationMoney(AppUtils.getToken(),berth,parkBean.getChargeStart(),outTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        if(o.getCode().equals("000000")){
                            // The qualified name is needed because the parameter shadows the
                            // field. Storing it only here keeps outTime paired with the price
                            // shown in allPrice.
                            ScanCodePaymentActivity.this.outTime = outTime;
                            allPrice.setText(o.getData());
                        }else {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }

}
