/*
 * Hooks push registration into app startup: as an AppLifecycles implementation, its onCreate calls
 * registerPush with the Application. registerPush configures the push agent and SDK, registers the
 * device asynchronously, and installs the message and notification-click handlers. The device
 * token from the register callback is saved through DataHelper under the key deviceToken.
 */
package com.welrania.qt.app;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import com.welrania.qt.mvp.ui.utils.CheckUtils;

import me.jessyan.art.base.e.AppLifecycles;
import me.jessyan.art.utils.DataHelper;

public class PushInitializer implements AppLifecycles {

    @Override
    public void attachBaseContext(Context context) {

    }

    @Override
    public void onCreate(Application application) {
        registerPush(application);
    }

    private void registerPush(final Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setDebugMode(false);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);

        UMConfigure.setLogEnabled(false);
        // Registration reports back later through this callback rather than a return value, so the
        // handlers below are installed before the token is known.
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                if (CheckUtils.isValid(deviceToken)) {
                    // The application context is used for the save, so the callback does not
                    // depend on the context passed in; other code can read the token back under
                    // the same key, while tokens CheckUtils rejects are only logged.
                    DataHelper.putString(context.getApplicationContext(), "deviceToken", deviceToken);
                    me.jessyan.art.utils.LogUtils.debugInfo("友盟用户设备id--------->" + deviceToken);
                } else {
                    me.jessyan.art.utils.LogUtils.debugInfo("友盟用户设备id----回调为null----->" );
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // Both failure arguments are ignored and DataHelper is not touched, so any token
                // saved earlier stays in place.
                me.jessyan.art.utils.LogUtils.debugInfo("友盟用户设备id------失败--->");
            }

        });

        mPushAgent.setMessageHandler(new PushMessageHandler());
        mPushAgent.setNotificationClickHandler(new UmengClickHandler());

    }

    @Override
    public void onTerminate(Application application) {

    }
}
