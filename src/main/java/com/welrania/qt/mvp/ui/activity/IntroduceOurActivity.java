/*
 * A static about screen with a title bar, whose viewId 2 finishes it, and a text showing the app's
 * version code. It has no presenter, since createPresenter returns null. onCreate binds the views
 * with Butter Knife after super.onCreate, and initData fills the version text.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.ui.utils.AndroidUtils;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IPresenter;

public class IntroduceOurActivity extends BaseActivity implements CommonTitleBar.OnTitleBarListener {

    @BindView(R.id.titleBar)
    CommonTitleBar titleBar;
    @BindView(R.id.llyTop)
    LinearLayout llyTop;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_introduce_our;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setListener(this);
        // Example: a version code of 12 shows as "Android-12".
        tvVersion.setText("Android-" + AndroidUtils.getVersionCode(this));
    }

    @Override
    public void onClicked(View v, int viewId, String title) {
        if (viewId==2){
            finish();
        }
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

}
