package com.welrania.yancheng;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wx.android.common.util.SharedPreferencesUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Steps the older version's tests repeat: its signed-in member, the screen a click opened, a layout pass. */
final class Old {
    private Old() {
    }

    /** The prefs the older login leaves for the seed's demo member (HomePagerActivity's init first). */
    static void signIn() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        String[][] kv = {{"id", "10001"}, {"userCode", "13800138000"}, {"token ", "t"}, {"nickName", "盐城车主"}, {"sex", "1"},
                {"userPic", "avatar_10001.png"}, {"payPwd", "1"}};
        for (String[] p : kv) SharedPreferencesUtils.put(p[0], p[1]);
    }

    /** The Activity the last click started (asserting its class), built from its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) throw new AssertionError("started " + i);
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The Intent of the Activity the screen (or the app) started, left for next(). */
    static Intent started(Activity from) {
        Intent i = shadowOf(from).peekNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Types a 6-digit password into the digit boxes of a password dialog and confirms it. */
    static void typePwd(android.app.Dialog d, String pwd) {
        int[] boxes = {R.id.parkNumOne, R.id.parkNumTwo, R.id.parkNumThree, R.id.parkNumFour, R.id.parkNumFive, R.id.parkNumSix};
        for (int i = 0; i < boxes.length; i++) ((android.widget.EditText) d.findViewById(boxes[i])).setText(i < pwd.length() ? pwd.substring(i, i + 1) : "");
        d.findViewById(R.id.sure).performClick();
    }

    /** Runs the main looper for a moment, so that an answer the server has just given reaches the screen. */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Whether the order the server opened last has reached the password dialog, which pays or drops it. */
    static java.util.function.BooleanSupplier ordered(android.app.Dialog d) {
        return () -> server.ParkingServer.lastTradeNo() != null && server.ParkingServer.lastTradeNo().equals(ReflectionHelpers.getField(d, "traOrderCode"));
    }

    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
    }
}
