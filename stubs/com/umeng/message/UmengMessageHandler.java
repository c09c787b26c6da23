/* Stand-in for the Umeng push SDK (a host push service, not served by any registry): handles a delivered
 * message. Custom messages go to dealWithCustomMessage; notifications are built by getNotification and posted,
 * a tap on them reaching the click handler through NotificationClickReceiver. */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class UmengMessageHandler {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
            return;
        }
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            return;
        }
        int id = NEXT_ID.getAndIncrement();
        Intent click = new Intent(context, NotificationClickReceiver.class)
                .putExtra(NotificationClickReceiver.EXTRA_MESSAGE, msg);
        notification.contentIntent = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** The notification to show for msg; null shows none. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
