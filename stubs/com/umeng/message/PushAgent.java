/* Stand-in for the Umeng push SDK (a host push service, not served by any registry). register() makes a device
 * token (a random UUID kept in the stand-in's own SharedPreferences) and reports it on the main looper;
 * addExclusiveAlias keeps one alias per type there. The push service's delivery of a message is the host's part:
 * deliver(UMessage) hands it to the message handler on the main looper. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    static final String PREFS = "umeng_push";
    static final String TAG = "UmengPush";

    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private boolean debug;

    private PushAgent(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** One agent per Application (a JVM that hosts one Application after another gets a new one for each). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    /** Logs what the agent does. */
    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        log("register " + token);
        final String deviceToken = token;
        main.post(() -> callback.onSuccess(deviceToken));
    }

    public void onAppStart() {
        log("onAppStart");
    }

    /** Binds alias as the only alias of its type; the callback gets the result on the main looper. */
    public void addExclusiveAlias(final String alias, String type, final UTrack.ICallBack callback) {
        final boolean ok = alias != null && !alias.isEmpty();
        if (ok) {
            prefs.edit().putString("alias_" + type, alias).apply();
        }
        log("addExclusiveAlias " + type + " " + alias + " " + ok);
        main.post(() -> callback.onMessage(ok, alias));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return clickHandler;
    }

    /** Host entry: the push service delivers msg to the app. */
    public void deliver(final UMessage msg) {
        log("deliver " + msg);
        main.post(() -> messageHandler.handleMessage(context, msg));
    }

    private void log(String message) {
        if (debug || com.umeng.commonsdk.UMConfigure.isLogEnabled()) {
            Log.d(TAG, message);
        }
    }
}
