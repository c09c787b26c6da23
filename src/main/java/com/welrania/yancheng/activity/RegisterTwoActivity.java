/*
 * Second step of sign-up. It takes the usercode and msgpwd passed in the launching Intent, adds
 * the password typed here, and sends them to the register endpoint. On the success code it logs in
 * at once with the same usercode and password. It then writes the returned member fields into two
 * preference stores and a private "main" file, opens MainActivity and closes itself. Both network
 * calls subscribe on the io scheduler and deliver on the main thread, so the callbacks can touch
 * views directly. Errors and other codes show a toast and leave the screen open for another try.
 */
package com.welrania.yancheng.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.qt.mvp.model.entity.UserInfo;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterTwoActivity extends BaseActivity {
    public static final String SHARED_MAIN = "main";
    public static final String SHARED_MAIN_XML = "main.xml";
    /**
     * Private preferences file named by SHARED_MAIN. It is opened in onCreate so it is ready
     * before any login callback writes to it.
     */
    private SharedPreferences mShared;
    private TextView title;
    private ImageView back;
    private EditText putPwd;
    private Button sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registertwoactivity);
        mShared = getSharedPreferences(SHARED_MAIN, MODE_PRIVATE);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back_img);
        putPwd = (EditText) findViewById(R.id.putPwd);
        sure = (Button) findViewById(R.id.sure);
        title.setText("设置密码");
        // Going back sends nothing and discards the typed password.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
    }

    private void register() {
        JSONObject jo=new JSONObject();
        // The nickname is always sent empty. usercode and msgpwd come from the previous screen's
        // Intent extras, and getStringExtra gives null if an extra was not supplied.
        jo.put("nickname", "");
        jo.put("usercode", getIntent().getStringExtra("usercode"));
        jo.put("msgpwd", getIntent().getStringExtra("msgpwd"));
        jo.put("pwd", putPwd.getText().toString());
        // The JSON is passed through OkHttpUtils.getBody to newService.register. The subscriber
        // below receives the parsed BaseJson on the main thread.
        newService.register(OkHttpUtils.getBody(jo)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> stringHttpResult) {
                        // Only a code equal to "000000" leads on to login; any other code shows
                        // the server's message instead.
                        if (stringHttpResult.getCode().equals("000000") ){
                            // Login reuses the same Intent usercode and the same password field,
                            // so the user is not asked for them again.
                            login();
                        }else{
                            ToastUtil.show(stringHttpResult.getMsg());
                        }
                    }
                });
    }

    private void login() {
        JSONObject jo= new JSONObject();
        // clientid is read from the framework store under "deviceToken", and type is fixed to "1"
        // for every login from this screen.
        jo.put("clientid", me.jessyan.art.utils.DataHelper.getString(mContext, "deviceToken"));
        jo.put("usercode",getIntent().getStringExtra("usercode"));
        jo.put("password",putPwd.getText().toString());
        jo.put("type","1");
        newService.login(OkHttpUtils.getBody(jo))
                .subscribeOn(Schedulers.io())//网络访问在子线程
                .observeOn(AndroidSchedulers.mainThread())//展示在主线程
                .subscribe(new Subscriber<BaseJson<UserInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                        Log.e("============>>",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(BaseJson<UserInfo> userBeanHttpResult) {
                        if (userBeanHttpResult.getCode().equals("000000") ){
                            // The util must be initialised with a context before the put calls
                            // that follow.
                            SharedPreferencesUtils.init(mContext);
                            SharedPreferencesUtils.put("id", userBeanHttpResult.getData().getId());
                            SharedPreferencesUtils.put("userCode", userBeanHttpResult.getData().getUserCode());
                            // Each optional text field is stored as "" when StringUtil.isEmpty
                            // reports it empty, so readers of these keys get a string rather than
                            // the raw server value.
                            SharedPreferencesUtils.put("userName", StringUtil.isEmpty(userBeanHttpResult.getData().getUserName())?"":userBeanHttpResult.getData().getUserName());
                            SharedPreferencesUtils.put("nickName", StringUtil.isEmpty(userBeanHttpResult.getData().getNickName())?"":userBeanHttpResult.getData().getNickName());
                            SharedPreferencesUtils.put("sex", StringUtil.isEmpty(userBeanHttpResult.getData().getSex())?"":userBeanHttpResult.getData().getSex());
                            SharedPreferencesUtils.put("userPic", StringUtil.isEmpty(userBeanHttpResult.getData().getUserPic())?"":userBeanHttpResult.getData().getUserPic());
                            // Only a flag is kept here: "1" when the server returned a non-empty
                            // pay password, "" otherwise, never the value itself.
                            SharedPreferencesUtils.put("payPwd", StringUtil.isEmpty(userBeanHttpResult.getData().getPayPwd())?"":"1");
                            SharedPreferencesUtils.put("token ", StringUtil.isEmpty(userBeanHttpResult.getData().getToken())?"":userBeanHttpResult.getData().getToken());
                            // The current version's screens read the member from the framework's preferences.
                            me.jessyan.art.utils.DataHelper.putString(mContext, "id", userBeanHttpResult.getData().getId());
                            me.jessyan.art.utils.DataHelper.putString(mContext, "userCode", userBeanHttpResult.getData().getUserCode());
                            me.jessyan.art.utils.DataHelper.putString(mContext, "token", userBeanHttpResult.getData().getToken());
                            // commit writes synchronously, so the first_login flag is on disk
                            // before MainActivity starts.
                            mShared.edit()
                                    .putBoolean("first_login ", false)
                                    .commit();
                            ToastUtil.show("注册成功");
                            Intent i=new Intent(mContext,MainActivity.class);
                            startActivity(i);
                            // Finishing removes this screen from the back stack, so Back from
                            // MainActivity does not return to password entry.
                            finish();
                        }else{
                            ToastUtil.show(userBeanHttpResult.getMsg());
                        }
                    }
                });
    }
}
