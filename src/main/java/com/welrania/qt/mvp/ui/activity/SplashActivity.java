package com.welrania.qt.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.welrania.qt.app.BaseActivity;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IPresenter;

/**
 * 启动页: after a short delay, opens the guide (never logged in), login ("login_first" false after
 * logout) or the main screen, by the flags login and logout write, then finishes.
 */
public class SplashActivity extends BaseActivity {
    private final Handler handler = new Handler();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        handler.postDelayed(() -> {
            // Written as booleans through DataHelper, which keeps them in SharedPreferences "config".
            SharedPreferences config = getSharedPreferences("config", Context.MODE_PRIVATE);
            Intent intent;
            if (!config.getBoolean("guide", false)) {
                intent = new Intent(this, GuideActivity.class);
            } else if (config.getBoolean("login_first", false)) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, LoginActivity.class);
            }
            startActivity(intent);
            finish();
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
