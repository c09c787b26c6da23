/* Stand-in for the Umeng push SDK (a host push service, not served by any registry): receives the tap on a
 * notification posted by UmengMessageHandler, counts the click and hands the message to the click handler set
 * on the PushAgent. Declared in the manifest (not exported). */
package com.umeng.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public class NotificationClickReceiver extends BroadcastReceiver {
    static final String EXTRA_MESSAGE = "com.umeng.message.UMessage";

    @Override
    public void onReceive(Context context, Intent intent) {
        UMessage msg = (UMessage) intent.getSerializableExtra(EXTRA_MESSAGE);
        UTrack.getInstance(context).trackMsgClick(msg);
        PushAgent.getInstance(context).getNotificationClickHandler().handleMessage(context, msg);
    }
}
