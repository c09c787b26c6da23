/*
 * Splash screen that waits 2000 ms and then picks the next screen from two flags in the private
 * "main" preferences. The first launch goes to WelcomeActivity and clears the "first " flag. Later
 * launches go to LoginActivity while "first_login " is still true, otherwise to MainActivity. Each
 * branch finishes the splash, and onDestroy cancels the pending jump if the screen closes sooner.
 */
package com.welrania.yancheng.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.welrania.yancheng.R;
import com.wx.android.common.util.SharedPreferencesUtils;

/*应用打开时，加载界面，判断用户是否第一次打开，是则跳转到启动页面，否则跳转到登录界面，
判断用户是否登录，是则跳转到首页面，否则跳转到登录界面*/
public class HomePagerActivity extends BaseActivity {
    private String version;
    private String uodatetype;
    private SharedPreferences mShared;
    private Context mContext;
    /**
     * Created on the main thread, so the delayed runnable also runs there and can start
     * activities.
     */
    private final Handler mHandler = new Handler();
    public static final String SHARED_MAIN = "main";
    public static final String SHARED_MAIN_XML = "main.xml";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startpager);
        mShared = getSharedPreferences(SHARED_MAIN, Context.MODE_PRIVATE);
        mContext = this;
        // Initialised with the context here, before later screens call its static getters such as
        // getString("id") in the parking screen.
        SharedPreferencesUtils.init(mContext);
        version = getVersion();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keys "first " and "first_login " include a trailing space, so any other code
                // that reads or writes these flags must use exactly the same strings.
                if (mShared.getBoolean("first ", true)) {
                    // commit() writes synchronously, so the flag is stored before this screen is
                    // left and the next launch skips the welcome screen.
                    mShared.edit().putBoolean("first ", false).commit();
                    Intent intent = new Intent(mContext, WelcomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    if (mShared.getBoolean("first_login ", true)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued runnable keeps a splash closed within the 2 seconds from opening the
        // next screen later on.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Returns the installed versionName, or null when the package lookup throws.
     */
    public String getVersion() {
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
