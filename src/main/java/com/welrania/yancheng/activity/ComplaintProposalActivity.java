/*
 * Collects a complaint or suggestion and posts it as a JSON body along with the session token. The
 * user picks a category from a single-choice dialog and enters free text and a contact. The dialog
 * writes two shared fields: the code sent to the server and the index to preselect the next time
 * it opens. The submit button checks category, text and contact in that order before sending. On
 * the success code the screen closes; otherwise the server message is shown and the input is kept.
 */
package com.welrania.yancheng.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welrania.yancheng.R;
import com.welrania.qt.mvp.model.entity.BaseJson;
import com.welrania.yancheng.utils.AppUtils;
import com.welrania.yancheng.utils.OkHttpUtils;
import com.welrania.yancheng.utils.StringUtil;
import com.welrania.yancheng.utils.ToastUtil;
import com.wx.android.common.util.SharedPreferencesUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：投诉建议
 */
public class ComplaintProposalActivity extends BaseActivity {

    private TextView title;
    private ImageView back;
    private EditText content;
    private EditText contact;
    private Button sure;
    private TextView complaintClassification;
    private RelativeLayout complaintClassificationLayout;

    /**
     * pos of -1 leaves the dialog with no item preselected. A problemType of "0" means no category
     * is chosen yet, and submit rejects it.
     */
    private int pos = -1;
    private String problemType = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintproposalactivity);

        title = (TextView) findViewById(R.id.title);
        content = (EditText) findViewById(R.id.content);
        contact = (EditText) findViewById(R.id.contact);
        sure = (Button) findViewById(R.id.sure);
        complaintClassification = (TextView) findViewById(R.id.complaintClassification);
        complaintClassificationLayout = (RelativeLayout) findViewById(R.id.complaintClassificationLayout);
        back = (ImageView) findViewById(R.id.back_img);

        title.setText("投诉建议");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        complaintClassificationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order of these five labels decides the codes assigned in simpleDialog.
                String[] item = {"关于缴费", "关于充值", "关于停车", "关于规划", "其他"};
                simpleDialog(item);
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first failing check is reported, so the user fixes one field at a time.
                if (problemType.equals("0")) {
                    ToastUtil.show("请选择投诉类型");
                } else if (StringUtil.isEmpty(content.getText().toString())) {
                    ToastUtil.show("投诉内容不能为空");
                } else if (StringUtil.isEmpty(contact.getText().toString())) {
                    ToastUtil.show("请输入联系方式");
                } else {
                    putComplain();
                }
            }
        });

    }

    /**
     * Shows the categories with the last choice preselected. A tap sets the label, the code and
     * the saved index, then closes the dialog.
     */
    private void simpleDialog(final String[] items) {
        AlertDialog.Builder simpleDlg = new AlertDialog.Builder(mContext, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        simpleDlg.setSingleChoiceItems(items, pos, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                complaintClassification.setText(items[which]);
                // The code is the tapped index plus one, as a string, and pos keeps the index.
                // Tapping "关于停车" (index 2) sets problemType "3" and pos 2.
                if (which == 0) {
                    problemType = "1";
                    pos = 0;
                } else if (which == 1) {
                    problemType = "2";
                    pos = 1;
                } else if (which == 2) {
                    problemType = "3";
                    pos = 2;
                } else if (which == 3) {
                    problemType = "4";
                    pos = 3;
                } else if (which == 4) {
                    problemType = "5";
                    pos = 4;
                }
                // The dialog is dismissed on every tap, so one tap both picks the category and
                // closes it.
                dialog.dismiss();
            }

        });
        simpleDlg.create().show();
    }

    // 投诉建议上传
    private void putComplain() {

        // The body carries the stored userCode, an empty title, a fixed source of "1", the chosen
        // category code, and the two text fields as typed.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userCode", SharedPreferencesUtils.getString("userCode"));
        jsonObject.put("problemTitle", "");
        jsonObject.put("problemContent", content.getText().toString());
        jsonObject.put("problemSource", "1");
        jsonObject.put("problemType", problemType);
        jsonObject.put("contact", contact.getText().toString());

        newService.putComplain(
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

                        ToastUtil.show(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseJson<String> httpResult) {

                        // Only "000000" closes the screen. Any other code, or an error, leaves the
                        // form filled so it can be sent again.
                        if (httpResult.getCode().equals("000000")) {

                            ToastUtil.show("提交成功");
                            finish();

                        } else {
                            ToastUtil.show(httpResult.getMsg());
                        }
                    }
                });
    }
}
