/*
 * Collects a six-digit wallet password in a dialog and runs a two-step wallet payment. The payment
 * is for arrears when type is "0" and a prepayment otherwise. Building the dialog posts an order
 * request, and its success stores traOrderCode and signature, which the later pay request sends
 * back together with the joined digits. A pay reply either finishes the payment screen, clears the
 * boxes for another try, or cancels the trade order and closes; the cancel button also cancels the
 * order. Every request runs on the io scheduler and delivers on the main thread, so the callbacks
 * update the shared fields on the main thread.
 */
package com.welrania.yancheng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.activity.ResetPayPwdActivity;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.entity.PayModel;
import com.welrania.yancheng.http.ServiceFactory;
import com.welrania.yancheng.http.UserService;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PwdDialog extends Dialog implements View.OnClickListener {
    /**
     * Replaced by the constructor argument. walletPrePayOrder reads its plate, plate colour and
     * record id, so the prepay path needs a non-null bean.
     */
    private ParkBean parkBean = new ParkBean();
    private TextView forgetPwd;
    private EditText parkNumOne;
    private EditText parkNumTwo;
    private EditText parkNumThree;
    private EditText parkNumFour;
    private EditText parkNumFive;
    private EditText parkNumSix;
    private TextView cancel;
    private TextView sure;
    private Context context;
    private UserService newService;
    /**
     * Rebuilt on each tap of sure and sent as the password by walletPay or walletPrePay.
     */
    private String pwd;
    /**
     * Both pay requests and both cancel requests send whatever this holds, which is still null if
     * the order reply has not arrived.
     */
    private String traOrderCode;
    private String signature;
    /**
     * Sent unchanged as arrearsMoney and arrearsPayMoney in the arrears flow, and as actualPrice,
     * applyPrice and prepayMoney in the prepay flow.
     */
    private String price;
    private String pay_src;
    private String createUser;
    private String applyactualduration;
    private String prebuyLeaveTime;
    /**
     * Chooses the flow: "0" selects the arrears calls and any other value selects the prepay
     * calls. It must not be null, since init and onClick call equals on it.
     */
    private String type;
    private String berthcode;
    /**
     * Used only in the arrears flow, as arrearsCodes in both the order request and the pay
     * request.
     */
    private String arrearsorderids;
    private TextView pleasePwd;
    private TextView errorPwd;

    /**
     * Only stores the arguments. The views and the service are created later in onCreate, and
     * signature and pwd stay null until they are set.
     */
    public PwdDialog(Context context, int theme, String type, ParkBean parkBean, String arrearsorderids, String price, String pay_src, String createUser, String applyactualduration, String prebuyLeaveTime, String
            berthcode) {
        super(context, theme);
        this.context = context;
        this.arrearsorderids = arrearsorderids;
        this.price = price;
        this.pay_src = pay_src;
        this.createUser = createUser;
        this.applyactualduration = applyactualduration;
        this.prebuyLeaveTime = prebuyLeaveTime;
        this.type = type;
        this.berthcode = berthcode;
        this.parkBean = parkBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before init because init sends the order request through this service straight
        // away.
        newService = ServiceFactory.createNewService(UserService.class, "https://pay.example/wallet-srv/");
        init();
    }

    private void init() {

        // Inflated with no parent and set as the content only at the end of init, so the views are
        // looked up on vs rather than on the dialog.
        View vs = LayoutInflater.from(context).inflate(R.layout.pwddialog, null);
        forgetPwd = (TextView) vs.findViewById(R.id.forgetPwd);
        pleasePwd = (TextView) vs.findViewById(R.id.pleasePwd);
        errorPwd = (TextView) vs.findViewById(R.id.errorPwd);
        cancel = (TextView) vs.findViewById(R.id.cancel);
        sure = (TextView) vs.findViewById(R.id.sure);
        parkNumOne = (EditText) vs.findViewById(R.id.parkNumOne);
        parkNumTwo = (EditText) vs.findViewById(R.id.parkNumTwo);
        parkNumThree = (EditText) vs.findViewById(R.id.parkNumThree);
        parkNumFour = (EditText) vs.findViewById(R.id.parkNumFour);
        parkNumFive = (EditText) vs.findViewById(R.id.parkNumFive);
        parkNumSix = (EditText) vs.findViewById(R.id.parkNumSix);
        forgetPwd.setOnClickListener(this);
        cancel.setOnClickListener(this);
        sure.setEnabled(true);
        sure.setOnClickListener(this);
        // each digit box moves focus to the next once filled
        parkNumOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 1 moves focus on, so deleting the box back to empty
                // leaves focus where it is.
                if (s.length() == 1) {
                    parkNumTwo.requestFocus();
                }
            }
        });
        parkNumTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    parkNumFour.requestFocus();
                }
            }
        });
        parkNumFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    parkNumFive.requestFocus();
                }
            }
        });
        parkNumFive.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    // The sixth box has no watcher, so filling it leaves focus there until the
                    // user taps sure.
                    parkNumSix.requestFocus();
                }
            }
        });
        // The order request is sent while the dialog is being built. traOrderCode and signature
        // are set only when it succeeds, and a tap on sure before then does nothing.
        if (type.equals("0")) {
            walletPayOrder();
        } else {
            walletPrePayOrder();
        }
        // The order reply is posted to the main thread and can only run after init returns, so
        // every view is in place before a callback touches it.
        setContentView(vs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // no trade order yet: nothing to pay
                if (traOrderCode == null) {
                    break;
                }
                // Example: boxes holding 1, 2, 3, 4, 5, 6 give "123456". Boxes left empty add
                // nothing, so the result can be shorter than six characters.
                pwd = parkNumOne.getText().toString() + parkNumTwo.getText().toString() + parkNumThree.getText().toString() + parkNumFour.getText().toString() + parkNumFive.getText().toString() +
                        parkNumSix.getText().toString();
                // Uses the same type test as init, so the pay call always matches the order call
                // that produced traOrderCode.
                if (type.equals("0")) {
                    walletPay();
                } else {
                    walletPrePay();
                }
                break;
            case R.id.forgetPwd:
                // Opens the reset screen while this dialog stays open.
                context.startActivity(new Intent(context, ResetPayPwdActivity.class));
                break;
            case R.id.cancel:
                if (type.equals("0")) {
                    // Cancels the server-side order before closing, even when traOrderCode is
                    // still null.
                    cancelArrearPay();
                } else {
                    cancelPrePay();
                }
                // The dialog closes without waiting for the cancel reply, which arrives afterwards
                // and can still show a toast on error.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Requests an arrears trade order for price and the ids in arrearsorderids, reading the user
     * id and code from shared preferences. On code 000000 it keeps the order code and signature
     * for walletPay. Any other code closes the dialog and shows the server message.
     */
    public void walletPayOrder() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("userCode", SharedPreferencesUtils.getString("userCode"));
        jsonObject.put("arrearsMoney", price);
        jsonObject.put("arrearsCodes", arrearsorderids);
        jsonObject.put("createUser", SharedPreferencesUtils.getString("userCode"));
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.walletPayOrder(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {

            }

            // A network failure shows a toast and closes the dialog, as there is no trade order.
            @Override
            public void onError(Throwable e) {
                dismiss();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<PayModel> payModelHttpResult) {
                if (payModelHttpResult.getCode().equals("000000")) {
                    traOrderCode = payModelHttpResult.getData().getTradeOrderCode();
                    signature = payModelHttpResult.getData().getSignature();
                } else {
                    dismiss();
                    ToastUtil.show(payModelHttpResult.getMsg());
                }
            }
        });
    }

    /**
     * Pays the stored arrears order with the joined password, with three outcomes. Code 000000
     * with data "1" ends the flow, and code 100007 keeps the dialog open for another try. Any
     * other result cancels the order and closes the dialog.
     */
    public void walletPay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("traOrderCode", traOrderCode);
        jsonObject.put("isNeedPsw", "0");
        jsonObject.put("arrearsCodes", arrearsorderids);
        jsonObject.put("arrearsPayMoney", price);
        jsonObject.put("password", pwd);
        jsonObject.put("signature", signature);
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.walletPay(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A transport error here only shows a toast. The dialog and trade order stay, so
                // sure can be tapped again with the same traOrderCode.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    // Code 000000 alone is not enough: the data must also be "1", or the order is
                    // cancelled.
                    if (httpResult.getData().equals("1")) {
                        ToastUtil.show("支付成功");
                        dismiss();
                        // Finishes PaymentMethodActivity through its static field, so a successful
                        // payment also leaves that screen.
                        PaymentMethodActivity.paymentMethodActivity.finish();
                    } else {
                        ToastUtil.show("支付失败");
                        // The cancel is sent before dismiss, and its reply arrives later.
                        cancelArrearPay();
                        dismiss();
                    }
                } else if (httpResult.getCode().equals("100007")) {
                    // wrong password: show the hint and clear the digit boxes
                    forgetPwd.setVisibility(View.VISIBLE);
                    pleasePwd.setVisibility(View.GONE);
                    errorPwd.setVisibility(View.VISIBLE);
                    parkNumOne.setText("");
                    parkNumTwo.setText("");
                    parkNumThree.setText("");
                    parkNumFour.setText("");
                    parkNumFive.setText("");
                    parkNumSix.setText("");
                    // Focus goes back to the first box so the next digits fill the boxes in order
                    // through the watchers.
                    parkNumOne.requestFocus();
                } else {
                    ToastUtil.show(httpResult.getMsg());
                    cancelArrearPay();
                    dismiss();
                }
            }
        });
    }

    /**
     * Requests a prepay trade order for the vehicle in parkBean at berth berthcode. It sends price
     * as both the actual and the applied price, along with an empty parkingCode. The reply is
     * handled as in walletPayOrder, and here a transport error closes the dialog too.
     */
    public void walletPrePayOrder() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("plate", parkBean.getPlate());
        jsonObject.put("plateColor", parkBean.getPlateColor());
        jsonObject.put("berthCode", berthcode);
        jsonObject.put("actualPrice", price);
        jsonObject.put("applyActualDuration", applyactualduration);
        jsonObject.put("applyPrice", price);
        jsonObject.put("recordId", parkBean.getRecordId());
        jsonObject.put("parkingCode", "");
        jsonObject.put("userCode", SharedPreferencesUtils.getString("userCode"));
        jsonObject.put("createUser", SharedPreferencesUtils.getString("userCode"));
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.walletPrePayOrder(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<PayModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismiss();
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<PayModel> payModelHttpResult) {
                if (payModelHttpResult.getCode().equals("000000")) {
                    traOrderCode = payModelHttpResult.getData().getTradeOrderCode();
                    signature = payModelHttpResult.getData().getSignature();
                } else {
                    dismiss();
                    ToastUtil.show(payModelHttpResult.getMsg());
                }
            }
        });
    }

    /**
     * Works like walletPay but sends prepayMoney and no arrears ids, and its failure paths call
     * cancelPrePay rather than cancelArrearPay.
     */
    public void walletPrePay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject.put("traOrderCode", traOrderCode);
        jsonObject.put("isNeedPsw", "0");
        jsonObject.put("prepayMoney", price);
        jsonObject.put("password", pwd);
        jsonObject.put("signature", signature);
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.walletPrePay(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Leaves the dialog and order in place, so the same trade order can be paid on the
                // next tap.
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {
                if (httpResult.getCode().equals("000000")) {
                    if (httpResult.getData().equals("1")) {
                        ToastUtil.show("支付成功");
                        dismiss();
                        PaymentMethodActivity.paymentMethodActivity.finish();
                    } else {
                        ToastUtil.show("支付失败");
                        cancelPrePay();
                        dismiss();
                    }
                } else if (httpResult.getCode().equals("100007")) {
                    // wrong password: show the hint and clear the digit boxes
                    forgetPwd.setVisibility(View.VISIBLE);
                    pleasePwd.setVisibility(View.GONE);
                    errorPwd.setVisibility(View.VISIBLE);
                    parkNumOne.setText("");
                    parkNumTwo.setText("");
                    parkNumThree.setText("");
                    parkNumFour.setText("");
                    parkNumFive.setText("");
                    parkNumSix.setText("");
                    parkNumOne.requestFocus();
                } else {
                    ToastUtil.show(httpResult.getMsg());
                    cancelPrePay();
                    dismiss();
                }
            }
        });
    }

    /**
     * Asks the server to cancel the arrears trade order. The reply's content is ignored and only a
     * transport error is shown. It never dismisses, so each caller dismisses on its own.
     */
    public void cancelArrearPay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("traOrderCode", traOrderCode);
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.cancelArrearPay(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {

            }
        });
    }

    /**
     * Prepay counterpart of cancelArrearPay: it posts the same single traOrderCode field to the
     * prepay cancel call.
     */
    public void cancelPrePay() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("traOrderCode", traOrderCode);
        RequestBody body = OkHttpUtils.getBody(jsonObject);
        newService.cancelPrePay(AppUtils.getToken(), body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseJson<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(e.getMessage());
            }

            @Override
            public void onNext(BaseJson<String> httpResult) {

            }
        });
    }

}
