/*
 * Edits the user's nickname: initData(Bundle) prefills the field from the intent's "name" extra or
 * shows a hint, title-bar action 3 hands the field text to UserInfoPresenter.updateNickName, and
 * the presenter's reply arrives in handleMessage(Message). Code 0 posts the new name on EventBus
 * under the tag "NAME" and closes; code 100 shows a failure toast and closes as well.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.presenter.UserInfoPresenter;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.Message;

import org.simple.eventbus.EventBus;

public class EditUserInfoActivity extends BaseActivity<UserInfoPresenter> implements me.jessyan.art.mvp.IView,
        CommonTitleBar.OnTitleBarListener {
    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.edit)
    EditText edit;
    /**
     * Replaced by the intent extra whenever an intent is present, so it can end up null rather
     * than empty when the extra is absent.
     */
    private String userName="";


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        if (getIntent() != null) {
            userName = getIntent().getStringExtra("name");
        }
        if (CheckUtils.isNotEmpty(userName)) {
            edit.setText(userName);
        }else{
            edit.setHint("请输入昵称");
        }
    }

    @Override
    public void onClicked(View v, int action, String extra) {
        if (action == 2) {
            finish();
        } else if (action == 3) {
            // An empty field sends nothing and the screen stays open.
            if (CheckUtils.isNotEmpty(edit.getText().toString()))
                presenter.updateNickName(Message.obtain(this), edit.getText().toString());
        }
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                me.jessyan.art.utils.ArtUtils.makeText("昵称设置成功");
                // The text is read again when the reply arrives, so subscribers get what the field
                // holds at that moment.
                EventBus.getDefault().post(new EventMsg(edit.getText().toString()),"NAME");
                finish();
                break;
            case 100:
                me.jessyan.art.utils.ArtUtils.makeText("昵称设置失败");
                finish();
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
