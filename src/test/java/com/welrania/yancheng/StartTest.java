/*
 * Checks where the start flow leads: route builds the older start screen, lets its delay run and
 * reports which activity it started. The second test swipes the intro pager and follows it to
 * login. The shared preferences named main persist between route calls within a test, so each call
 * sees the flags the previous screens wrote.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.HomePagerActivity;
import com.welrania.yancheng.activity.LoginActivity;
import com.welrania.yancheng.activity.MainActivity;
import com.welrania.yancheng.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartTest extends AppTest {

    /** Opens the older start screen as its launcher would and lets its two seconds pass. */
    private static String route() {
        HomePagerActivity a = Robolectric.buildActivity(HomePagerActivity.class).setup().get();
        // 1900 ms must not yet end the screen and 2100 ms in all must, which pins the delay
        // between those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return Old.started(a).getComponent().getClassName();
    }

    @Test
    public void routesTheFirstRunToTheIntroThenToLoginThenToTheMainScreen() {
        SharedPreferences main = RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE);
        // With fresh preferences the first run goes to the intro, which clears the "first " flag,
        // so the next run goes to login until "first_login " is false; both keys are read exactly
        // as spelled, trailing space included.
        assertEquals(WelcomeActivity.class.getName(), route());
        assertFalse(main.getBoolean("first ", true));
        assertEquals(LoginActivity.class.getName(), route());
        main.edit().putBoolean("first_login ", false).commit();
        assertEquals(MainActivity.class.getName(), route());
    }

    @Test
    public void swipesTheThreeIntroPagesWithTheirDotsAndGoesToLoginFromTheLast() {
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_start_welcome);
        LinearLayout dots = a.findViewById(R.id.dots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        pager.setCurrentItem(2);
        Old.layout(a);
        for (int i = 0; i < 3; i++) {
            // Each dot's drawable is compared by the resource it was created from: only the dot of
            // page 2, the current page, may be the orange one.
            int dot = shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == 2 ? R.drawable.orangepoint : R.drawable.whitepoint, dot);
        }
        // The pager keeps only pages near the current one as children, so the loop clicks any of
        // those that have a listener and expects one of them to start login.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) page.performClick();
        }
        assertEquals(LoginActivity.class.getName(), Old.started(a).getComponent().getClassName());
    }
}
