/*
 * Covers the settings screen: switching automatic payment through a two-item dialog and checking
 * it in local storage and in the server member record, logging out, and the links to the terms,
 * policy, password and about screens. Each test builds the screen through open(), which signs in
 * before setup. The logout test follows the started intent into SplashActivity and advances the
 * main looper three seconds before asserting the login screen is next.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.allen.library.SuperTextView;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class ConfigActivityTest extends AppTest {

    /**
     * Sign-in has to come before setup so the screen loads for the signed-in member, whose record
     * the first test reads as 10001.
     */
    private ConfigActivity open() {
        signIn();
        return Robolectric.buildActivity(ConfigActivity.class).setup().get();
    }

    @Test
    public void switchesAutomaticPaymentOff() {
        ConfigActivity a = open();
        SuperTextView info = a.findViewById(R.id.tv_info);
        assertEquals("是", info.getRightString());
        info.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is 否; the label is asserted without waiting, while the finish and its toast are
        // awaited.
        shadowOf(dialog).clickOnItem(0);
        assertEquals("否", info.getRightString());
        waitFor(a::isFinishing);
        assertEquals("设置成功", toast());
        // The key includes a trailing space, and the lookup must match it character for character.
        assertEquals("0", DataHelper.getString(a, "isAuto "));
        assertEquals("0", ParkingServer.member("10001").get("isAuto").getAsString());

        // the next visit shows what was saved, and 是 turns it back on at the server
        a = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertEquals("否", ((SuperTextView) a.findViewById(R.id.tv_info)).getRightString());
        a.findViewById(R.id.tv_info).performClick();
        // Item 1 is 是, which the server then holds as "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(a::isFinishing);
        assertEquals("1", ParkingServer.member("10001").get("isAuto").getAsString());
    }

    @Test
    public void logsOutBackToTheStartWhichThenAsksForLogin() {
        ConfigActivity a = open();
        a.findViewById(R.id.tv_exit).performClick();
        assertTrue(a.isFinishing());
        // The default of true makes this pass only when false is actually stored under
        // login_first.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).getBoolean("login_first", true));
        Intent start = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Advancing the main looper by three seconds lets a delayed start posted by the splash run
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opensTheTermsThePolicyTheVersionAndThePasswordScreens() {
        ConfigActivity a = open();
        a.findViewById(R.id.tvServiceInfo).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("盐城停车服务协议", web.getStringExtra("title"));
        a.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals("盐城停车隐私政策", shadowOf(a).getNextStartedActivity().getStringExtra("title"));
        a.findViewById(R.id.tv_name).performClick();
        assertEquals(SetPwdActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.tv_our).performClick();
        IntroduceOurActivity our = Robolectric.buildActivity(IntroduceOurActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // texts() gathers the shown strings, and the about screen must include "Android-1"
        // exactly.
        assertTrue(texts(our).contains("Android-1"));
    }
}
