/*
 * Edits a single text value, with the screen's title and behaviour taken from the "title" extra of
 * the launching intent. Only the "昵称" title has any effect. For it, the edit box starts with the
 * stored nickname, and tapping "完成" shows a progress dialog and posts the new nickname along with
 * the stored user code, sex and picture. On success the nickname is also written to shared
 * preferences and the screen closes. The progress dialog is closed on both the success and error
 * paths.
 */
package com.welrania.yancheng.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditActivity extends BaseActivity {
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editactivity);
        // The preferences helper is initialised with this context before the stored nickname is
        // read below.
        SharedPreferencesUtils.init(mContext);
        ((ImageView) findViewById(R.id.back_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView)findViewById(R.id.detils)).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.detils)).setText("完成");
        // Calling equals on the constant means a missing "title" extra just matches no branch.
        if("昵称".equals(getIntent().getStringExtra("title"))){
            ((EditText)findViewById(R.id.edit)).setText(SharedPreferencesUtils.getString("nickName"));
        }else if("邮箱".equals(getIntent().getStringExtra("title"))){
        }else if("修改备注".equals(getIntent().getStringExtra("title"))){
        }
        ((TextView)findViewById(R.id.detils)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("昵称".equals(getIntent().getStringExtra("title"))){
                    Map<String,Object> params=new HashMap<>();
                    params.put("userName",((EditText)findViewById(R.id.edit)).getText().toString());
                    // The progress dialog is opened before the request and closed in both
                    // upInformation callbacks.
                    showProgressDialog("正在保存...",mContext,null,true);
                    upInformation();
                }else if("邮箱".equals(getIntent().getStringExtra("title"))){
                }else if("修改备注".equals(getIntent().getStringExtra("title"))){

                }
            }
        });
    }
    public boolean isEmail(String strEmail) {
        String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

    /**
     * Sends the typed nickname with the user code, sex and picture read from preferences, so the
     * other profile fields go back unchanged.
     */
    private void upInformation(){

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("usercode", SharedPreferencesUtils.getString("userCode"));
        jsonObject.put("sex", SharedPreferencesUtils.getString("sex"));
        jsonObject.put("nickname", ((EditText)findViewById(R.id.edit)).getText().toString());
        jsonObject.put("userpic", SharedPreferencesUtils.getString("userPic"));

        newService.upInformation(
                AppUtils.getToken(),
                OkHttpUtils.getBody(jsonObject))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The dialog is closed before the toast so an error does not leave the
                        // screen blocked.
                        closeProgressDialog();
                        ToastUtil.show(e.getMessage());
                        Log.e("============>>",String.valueOf(e.getMessage()));
                    }

                    @Override
                    public void onNext(BaseJson<String> httpResult) {

                        closeProgressDialog();

                        if (httpResult.getCode().equals("000000")) {

                            ToastUtil.show("信息修改成功");
                            // Stores the text that is in the box when the reply arrives, so an
                            // edit made while waiting is the one saved locally.
                            SharedPreferencesUtils.put("nickName", ((EditText)findViewById(R.id.edit)).getText().toString());
                            finish();

                        } else {
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }
}
