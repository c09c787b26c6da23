/*
 * Shows the settings screen: a link to the password screen, a logout action, and a yes/no choice
 * for the isAuto setting. The isAuto choice lives in two places that must agree: the label text
 * and pos, the index preselected in the dialog. showStoredIsAuto rebuilds both from the value
 * stored under "isAuto " at start-up and after any failed update. Picking a value updates the
 * label at once and sends it to the server, and only a success reply stores it locally and closes
 * the screen.
 */
package com.welrania.yancheng.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetUpActivity extends BaseActivity {
    private ImageView back;
    private TextView title, isAuto, out;
    public static final String SHARED_MAIN_XML = "main.xml";
    public static final String SHARED_MAIN = "main";
    private RelativeLayout setPwdLayout, isAutoLayout;
    private String autoType;
    private SharedPreferences mShared;
    /**
     * Index of the current choice in the dialog's list: 0 for "否" and 1 for "是".
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setupactivity);
        mShared = getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
        title = (TextView) findViewById(R.id.title);
        isAuto = (TextView) findViewById(R.id.isAuto);
        back = (ImageView) findViewById(R.id.back_img);
        out = (TextView) findViewById(R.id.out);
        setPwdLayout = (RelativeLayout) findViewById(R.id.setPwdLayout);
        isAutoLayout = (RelativeLayout) findViewById(R.id.isAutoLayout);

        title.setText("设置");

        showStoredIsAuto();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setPwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SetPwdActivity.class));
            }
        });

        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new-task and clear-task flags drop every activity in the current task, so
                // pressing back on the login screen cannot return here.
                startActivity(new Intent(mContext, LoginActivity.class).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                // commit writes the flag synchronously to the "main" store. The key includes its
                // trailing space and must be read back with exactly that string.
                mShared.edit().putBoolean("first_login ", true).commit();
            }
        });
        isAutoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] item = {"否", "是"};
                simpleDialog(item);
            }
        });
    }


    private void simpleDialog(final String[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setSingleChoiceItems(items, pos, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The label changes before the server answers. If the request fails, it is set
                // back to the stored value.
                isAuto.setText(items[which]);
                // The list index maps directly to the value sent, so 0 gives "0" and 1 gives "1".
                // pos follows so the dialog reopens on the same entry.
                if (which == 0) {
                    pos = 0;
                    autoType = "0";
                } else if (which == 1) {
                    pos = 1;
                    autoType = "1";
                }
                setIsAuto();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void setIsAuto() {

        // The body carries the user id stored under "id" and the chosen autoType, which
        // simpleDialog always sets before calling here.
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("userId", SharedPreferencesUtils.getString("id"));
        jsonObject1.put("isAuto", autoType);
        newService.isAuto(AppUtils.getToken(), OkHttpUtils.getBody(jsonObject1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseJson<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(e.getMessage());
                        showStoredIsAuto();
                    }

                    @Override
                    public void onNext(BaseJson<String> o) {
                        if (o.getCode().equals("000000")) {
                            ToastUtil.show("设置成功");
                            // This key, trailing space included, matches the one showStoredIsAuto
                            // reads, so the next start of this screen shows the saved choice.
                            SharedPreferencesUtils.put("isAuto ", autoType);
                            finish();
                        } else {
                            ToastUtil.show(o.getMsg());
                            showStoredIsAuto();
                        }
                    }
                });

    }

    private void showStoredIsAuto() {
        // Only a stored value of exactly "0" shows "否". Any other value, including no stored
        // value, shows "是" and sets pos to 1.
        if ("0".equals(SharedPreferencesUtils.getString("isAuto "))) {
            pos = 0;
            isAuto.setText("否");
        } else {
            pos = 1;
            isAuto.setText("是");
        }
    }
}
