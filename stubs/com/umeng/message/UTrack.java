/* Stand-in for the Umeng push SDK (a host push service, not served by any registry): message statistics,
 * here a click count per message kept in the push stand-in's SharedPreferences. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    private final Context context;
    private final SharedPreferences prefs;

    private UTrack(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PushAgent.PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UTrack(context.getApplicationContext());
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        String key = "click_" + msg.msg_id;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
        Log.d(PushAgent.TAG, "trackMsgClick " + msg.msg_id);
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
