/*
 * Follows the app's start path from the splash screen. A new user passes through the three-page
 * guide and login to the main tabs, and a start after login goes straight to the main screen. Each
 * step builds the next activity from the Intent the previous one started. open() checks the target
 * class first, so a wrong route fails at the step where it happens.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welrania.qt.mvp.ui.fragment.HomeFragment;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import me.jessyan.art.utils.DataHelper;

@RunWith(AppTestRunner.class)
public class StartChainTest extends AppTest {

    /**
     * The splash stays open until the looper is advanced. Three seconds of idle time run its
     * delayed hand-over, after which it has finished and started the next screen.
     */
    private static Intent afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aNewUserGoesThroughTheGuideAndLoginToTheMainTabs() {
        GuideActivity guide = open(afterSplash(), GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_start_welcome);
        LinearLayout dots = guide.findViewById(R.id.dots);
        assertEquals(3, dots.getChildCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to page 2 and idling, dot 2 shows orangepoint and dot 0 whitepoint, so the
        // dots follow the page.
        assertEquals(R.drawable.orangepoint, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.whitepoint, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // Clicks every page view the pager has created. The guide finishing shows one of them led
        // on.
        for (int i = 0; i < pager.getChildCount(); i++) pager.getChildAt(i).performClick(); // only the last page answers
        assertTrue(guide.isFinishing());

        LoginActivity login = open(shadowOf(guide).getNextStartedActivity(), LoginActivity.class);
        ((EditText) login.findViewById(R.id.putPhone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.putPwd)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Login answers asynchronously, so the test waits for the screen to finish. The id then
        // stored by DataHelper is member 10001's.
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("10001", DataHelper.getString(RuntimeEnvironment.getApplication(), "id"));

        MainActivity main = open(shadowOf(login).getNextStartedActivity(), MainActivity.class);
        // The home tab is found by its tag "homeFragment" and must be visible, with only tab_home
        // selected.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(main.findViewById(R.id.tab_home).isSelected());
        assertFalse(main.findViewById(R.id.tab_me).isSelected());

        // the next start goes straight to the main screen
        open(afterSplash(), MainActivity.class);
    }
}
