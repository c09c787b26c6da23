/*
 * Handles taps on push notifications by opening a screen chosen from the message's custom field
 * and copying every key/value pair of the message extras into that screen's Intent. A user counts
 * as logged in when the stored "id" string is not empty; otherwise LoginActivity opens whatever
 * the message says. When no activities are alive, SplashActivity is started beneath the target;
 * when some are, only the target starts, in a new task. Exceptions are caught and printed, so a
 * failure while routing does not propagate out of the handler.
 */
package com.welrania.qt.app;

import android.content.Context;
import android.content.Intent;

import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.LoginActivity;
import com.welrania.qt.mvp.ui.activity.NotificationMsgActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.SplashActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

public class UmengClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(final Context context, UMessage msg) {
        // Keeps the library's default behaviour of opening the app, then logs the message.
        super.launchApp(context, msg);
        LogUtils.debugInfo(" launchApp-------->" + msg.toString());
    }

    @Override
    public void dealWithCustomAction(final Context context, UMessage msg) {
        LogUtils.debugInfo(" UmengNotificationClickHandler-------->");
        try {
            // Reads the "id" string saved through DataHelper; an empty value means the user is not
            // logged in.
            if (CheckUtils.isNotEmpty(DataHelper.getString(ArtUtils.obtainAppComponentFromContext(context).application(), "id"))) {//判断是否进入登录状态
                me.jessyan.art.b.AppManager mA = ArtUtils.obtainAppComponentFromContext(context).appManager();
                //判断当前的activity是否已全部销毁
                if (mA.getActivityList().size() <= 0) {
                    // Two intents go to startActivities so SplashActivity sits under the target;
                    // only the first needs FLAG_ACTIVITY_NEW_TASK, which startActivities requires
                    // when called from a non-activity context.
                    Intent[] myIntent = new Intent[2];
                    LogUtils.debugInfo(" 运行的activity的个数---/---->" + mA.getActivityList().size());
                    // SplashActivity goes first; if custom matches none of the three groups below,
                    // myIntent[1] stays null and nothing is started.
                    myIntent[0] = new Intent(context, SplashActivity.class);
                    myIntent[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Example: custom "ARREARS" with extras {k=v} starts SplashActivity and then
                    // ArrearsPayActivity carrying the string extra k="v".
                    if ("PAY_ARREARS".equals(msg.custom) || "ARREARS".equals(msg.custom)) {//欠费缴纳消息
                        myIntent[1] = new Intent(context, ArrearsPayActivity.class);
                        // Extras are copied only when the map exists and has entries; a null or
                        // empty map leaves the intent without extras.
                        if (null != msg.extra && msg.extra.size() > 0) {
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                myIntent[1].putExtra(key, value);
                            }
                        }
                        context.startActivities(myIntent);
                    } else if ("PAY_AUTOMATIC".equals(msg.custom)) {//自动缴费
                        myIntent[1] = new Intent(context, ParkingRecordActivity.class);
                        if (null != msg.extra && msg.extra.size() > 0) {
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                myIntent[1].putExtra(key, value);
                            }
                        }
                        context.startActivities(myIntent);
                    } else if ("81".equals(msg.custom) || "82".equals(msg.custom) //停车场预入
                            || "91".equals(msg.custom) || "92".equals(msg.custom)) { //停车场预出
                        // All four codes open NotificationMsgActivity, which receives the message
                        // extras unchanged.
                        myIntent[1] = new Intent(context, NotificationMsgActivity.class);
                        if (null != msg.extra && msg.extra.size() > 0) {
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                myIntent[1].putExtra(key, value);
                            }
                        }
                        context.startActivities(myIntent);
                    }
                } else {
                    LogUtils.debugInfo(" 运行的activity的个数---*---->" + mA.getActivityList().size());
                    // Activities are still alive, so only the target starts;
                    // FLAG_ACTIVITY_NEW_TASK is added because the context may not be an activity.
                    // A custom value outside the three groups leaves app null and starts nothing.
                    Intent app = null;
                    if ("PAY_ARREARS".equals(msg.custom) || "ARREARS".equals(msg.custom)) {//欠费缴纳消息
                        app = new Intent(context, ArrearsPayActivity.class);
                        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (null != msg.extra && msg.extra.size() > 0) {
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                app.putExtra(key, value);
                            }
                        }
                        context.startActivity(app);
                    } else if ("PAY_AUTOMATIC".equals(msg.custom)) {//自动缴费
                        app = new Intent(context, ParkingRecordActivity.class);
                        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (null != msg.extra && msg.extra.size() > 0) {
                            app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                app.putExtra(key, value);
                            }
                        }
                        context.startActivity(app);
                    }else if ("81".equals(msg.custom) || "82".equals(msg.custom) //停车场预入
                            || "91".equals(msg.custom) || "92".equals(msg.custom)) { //停车场预出
                        app = new Intent(context, NotificationMsgActivity.class);
                        app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (null != msg.extra && msg.extra.size() > 0) {
                            for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                                String key = entry.getKey();
                                String value = entry.getValue();
                                app.putExtra(key, value);
                            }
                        }
                        context.startActivity(app);
                    }
                }
            } else {//未登录
                // Not logged in: every message, whatever its custom value, opens LoginActivity and
                // its extras are dropped.
                Intent app = new Intent(context, LoginActivity.class);
                app.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(app);
            }
        } catch (Exception e) {
            // Exceptions are only printed, so a failed launch leaves the notification tap with no
            // visible result.
            e.printStackTrace();
        }
    }
}
