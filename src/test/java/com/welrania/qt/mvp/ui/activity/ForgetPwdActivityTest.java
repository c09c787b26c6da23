/*
 * Tests the two-step SMS flow that both registers a member and resets a password. The login
 * screen's register or forgot-password link opens step one, which requests a code and checks it;
 * step two takes the new password. twoSteps walks the whole chain and returns the second activity,
 * so callers can read its result toast and next intent. The last test also covers phone and
 * empty-code checks, and confirms that a wrong code leaves the server member unchanged.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class ForgetPwdActivityTest extends AppTest {

    /**
     * Counting toasts before the click, rather than comparing text, still catches a reply that
     * repeats an earlier message.
     */
    private static String tap(Activity a, int id) {
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the login screen's link: phone and SMS code on the first step, the password on the second. */
    private static Activity twoSteps(int link, String phone, boolean realCode, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(link).performClick();
        ForgetPwdActivity one = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        set(one, R.id.putPhone, phone);
        assertEquals("获取验证码成功", tap(one, R.id.getYzm));
        // A wrong code is built to differ from the issued one: an issued 000000 gets 111111, and
        // any other code gets 000000.
        String code = ParkingServer.smsCode(phone);
        set(one, R.id.putYzm, realCode ? code : code.equals("000000") ? "111111" : "000000");
        one.findViewById(R.id.sure).performClick();
        Intent next = shadowOf(one).getNextStartedActivity();
        // Step one hands the phone to step two as "usercode".
        assertEquals(phone, next.getStringExtra("usercode"));
        ForgetPwdTwoActivity two = Robolectric.buildActivity(ForgetPwdTwoActivity.class, next).setup().get();
        set(two, R.id.putPwd, pwd);
        tap(two, R.id.sure);
        return two;
    }

    @Test
    public void registersANewMember() {
        Activity two = twoSteps(R.id.register, "13700137000", true, "abc888");
        assertEquals("注册成功,请登录!", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertEquals("abc888", ParkingServer.member("13700137000").get("pwd").getAsString());
    }

    @Test
    public void resetsTheLoginPassword() {
        Activity two = twoSteps(R.id.forgetPwd, "13800138000", true, "888888");
        assertEquals("重置密码成功", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(two).getNextStartedActivity().getComponent().getClassName());
        assertEquals("888888", ParkingServer.member("13800138000").get("pwd").getAsString());
    }

    @Test
    public void checksThePhoneAndCodeAndReportsAWrongCode() {
        // Built straight from an intent instead of through the login link, so only the field
        // checks run here.
        ForgetPwdActivity one = Robolectric.buildActivity(ForgetPwdActivity.class, new Intent().putExtra("postion", 1)).setup().get();
        set(one, R.id.putPhone, "1370013");
        // A seven-digit number is refused before any code is sent.
        assertEquals("输入的手机号码有误！", tap(one, R.id.getYzm));
        set(one, R.id.putPhone, "13700137000");
        assertEquals("验证码不能为空", tap(one, R.id.sure));
        assertNull(shadowOf(one).getNextStartedActivity());

        twoSteps(R.id.register, "13700137000", false, "abc888");
        assertEquals("注册失败", toast());
        // A failed register creates no member; a failed reset keeps the seeded password 123456.
        assertNull(ParkingServer.member("13700137000"));
        twoSteps(R.id.forgetPwd, "13800138000", false, "888888");
        assertEquals("重置登录密码失败", toast());
        assertEquals("123456", ParkingServer.member("13800138000").get("pwd").getAsString());
    }
}
