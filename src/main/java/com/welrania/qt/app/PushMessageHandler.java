/*
 * Handles incoming push messages: custom messages are reported to UTrack as clicked, and display
 * messages become system notifications. getNotification is the SDK's hook for building a
 * notification and hands every message to buildNotification. On Android O and newer that method
 * first registers a single high-importance channel and builds with NotificationCompat; on older
 * versions it uses the framework Notification.Builder. Title and text come straight from the
 * UMessage.
 */
package com.welrania.qt.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.gyf.barlibrary.R;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import me.jessyan.art.utils.LogUtils;

public class PushMessageHandler extends UmengMessageHandler {
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        LogUtils.debugInfo("通知展示到通知栏时回调------------->" + msg);
        // Posting to the main looper runs the tracking call on the main thread whichever thread
        // delivered the message, and only after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //自定义消息的点击统计
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
            }
        });
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        LogUtils.debugInfo("getNotification回调了---------->" + msg.builder_id);
        LogUtils.debugInfo("显示show消息");
        switch (msg.builder_id) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
        // Every builder_id, including unknown ones, reaches this line and gets the same
        // notification.
        return buildNotification(context, msg);
    }


    /**
     * 创建通知，Android O 及以上先创建通知渠道
     *
     * @param context
     * @param msg
     */


    private Notification buildNotification(Context context, UMessage msg) {
        // Both icons point to the same launcher mipmap, used as the small icon and, decoded to a
        // Bitmap, as the large icon.
        int icon = com.welrania.yancheng.R.mipmap.ic_launcher; //通知图标
        int smallIcon = com.welrania.yancheng.R.mipmap.ic_launcher; //通知小图标
        Notification.Builder builder = null;
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // One fixed channel id, so all pushes share a single channel whose settings the user
            // can change in system settings.
            String channelId = "channel_id";
            String channelName = "推送消息";
            // IMPORTANCE_HIGH allows heads-up display; once the channel exists, creating it again
            // with the same id does not change the importance the user has set.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            // The description comes from the R class imported from com.gyf.barlibrary, not from
            // the app's own R.
            notificationChannel.setDescription(context.getString(R.string.app_name));
            notificationChannel.setShowBadge(false);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            // The pattern alternates off and on times in milliseconds, starting with a 100 ms wait
            // before the first 200 ms buzz.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            if (manager != null) {
                manager.createNotificationChannel(notificationChannel);
            }
            // Passing channelId attaches the notification to the channel created above, which
            // Android O and newer require before it will show it.
            NotificationCompat.Builder builder_compat = new NotificationCompat.Builder(context, channelId);
            builder_compat.setSmallIcon(icon);
            builder_compat.setWhen(System.currentTimeMillis());
            Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(), icon);
            builder_compat.setLargeIcon(largeIconBitmap);
            builder_compat.setContentTitle(msg.title);
            builder_compat.setContentText(msg.text);
            // Auto-cancel removes the notification when the user taps it.
            builder_compat.setAutoCancel(true);
            notification = builder_compat.build();
        } else {
            builder = new Notification.Builder(context);
            builder.setSmallIcon(smallIcon).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))/*该图片为通知栏显示的图标*/
                    .setContentTitle(msg.title).setContentText(msg.text).setAutoCancel(true);
            notification = builder.build();
        }
        return notification;
    }

}
