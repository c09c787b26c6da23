/*
 * Drives push messages through PushAgent.deliver and inspects the system notifications they raise
 * and the activities their taps start. The deliver helper builds a notification message with a
 * custom payload and a plate extra and returns the notification added after the count taken before
 * delivery. The tap helper fires the content intent, drains the main looper and returns the next
 * started activity. The tests cover routing by the custom payload, the signed-out case, a tap with
 * no screen open, and a custom-display message that only records a click.
 */
package com.welrania.qt.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.LoginActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.NotificationMsgActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.SplashActivity;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(AppTestRunner.class)
public class PushTest extends AppTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The count is read before delivery so the new notification is found at index before, even
     * after earlier deliveries in the same test.
     */
    private static Notification deliver(String id, String custom) {
        UMessage msg = new UMessage();
        msg.msg_id = id;
        msg.title = "欠费提醒";
        msg.text = "您有一笔停车欠费待缴纳";
        msg.after_open = UMessage.NOTIFICATION_GO_CUSTOM;
        msg.custom = custom;
        msg.extra = new HashMap<>();
        msg.extra.put("plate", "苏J12345");
        int before = shadowOf(notifications()).getAllNotifications().size();
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg); // as the push service delivers it
        waitFor(() -> shadowOf(notifications()).getAllNotifications().size() > before);
        return shadowOf(notifications()).getAllNotifications().get(before);
    }

    private static Intent tap(Notification n) throws PendingIntent.CanceledException {
        n.contentIntent.send();
        // Idling the main looper lets work the intent posts to the main thread finish before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPushShowsAsANotificationAndItsTapOpensItsScreen() throws Exception {
        signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Notification n = deliver("m1", "ARREARS");
        assertEquals("欠费提醒", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您有一笔停车欠费待缴纳", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("channel_id", n.getChannelId());
        assertEquals("推送消息", notifications().getNotificationChannel("channel_id").getName().toString());

        // Each custom payload picks a screen: ARREARS opens the arrears payment screen carrying
        // the plate extra, PAY_AUTOMATIC the parking records, and numeric codes such as 81 the
        // message screen.
        Intent open = tap(n);
        assertEquals(ArrearsPayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("苏J12345", open.getStringExtra("plate"));
        assertEquals(ParkingRecordActivity.class.getName(), tap(deliver("m2", "PAY_AUTOMATIC")).getComponent().getClassName());
        assertEquals(NotificationMsgActivity.class.getName(), tap(deliver("m3", "81")).getComponent().getClassName());

        // with no screen open, the start screen comes first
        main.pause().stop().destroy();
        Intent top = tap(deliver("m4", "92"));
        assertEquals(NotificationMsgActivity.class.getName(), top.getComponent().getClassName());
        // One tap here starts both the message screen and the splash screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapWhileSignedOutOpensLoginAndACustomMessageCountsItsClick() throws Exception {
        // When signed out, even an arrears payload leads to the login screen.
        assertEquals(LoginActivity.class.getName(), tap(deliver("m5", "ARREARS")).getComponent().getClassName());

        UMessage custom = new UMessage();
        custom.msg_id = "c1";
        custom.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        Application app = RuntimeEnvironment.getApplication();
        // A message with the custom display type draws no notification; its click is recorded in
        // the umeng_push preferences under click_ followed by its id.
        PushAgent.getInstance(app).deliver(custom);
        waitFor(() -> app.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getInt("click_c1", 0) == 1);
        // The one notification counted is the arrears message delivered at the start of this test.
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size()); // a custom message shows none
    }
}
