/*
 * Drives the login, sign-up and password-reset screens under Robolectric against the ParkingServer
 * fake. Each test checks the validation toasts, the screen each step starts, and what ends up
 * stored on the device and on the server. askCode is the shared route to an SMS code: it types a
 * phone, taps send, waits for the screen to confirm, then reads the code straight from the server.
 * Each test therefore tries one wrong code before the right one. Every test calls
 * SharedPreferencesUtils.init before building its first Activity, because the screens and the
 * assertions read those preferences.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.ForgetPwdActivity;
import com.welrania.yancheng.activity.ForgetPwdTwoActivity;
import com.welrania.yancheng.activity.LoginActivity;
import com.welrania.yancheng.activity.MainActivity;
import com.welrania.yancheng.activity.RegisterActivity;
import com.welrania.yancheng.activity.RegisterTwoActivity;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class AccountTest extends AppTest {
    /**
     * An 11-digit phone number that the server's seed treats as the existing demo member (id 10001
     * in the password test).
     */
    private static final String DEMO = "13800138000";

    /**
     * Sets the text directly rather than simulating key presses, so text watchers on the field
     * still fire but no keyboard is involved.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and returns the one the server sent. */
    private static String askCode(Activity a, String phone) {
        // The phone must be typed before the click, because the screen reads the field when the
        // send button is tapped.
        type(a, R.id.putPhone, phone);
        a.findViewById(R.id.getYzm).performClick();
        // Waits for both the success toast and the button's changed label, so the request has
        // completed and the server has stored a code before it is read.
        waitFor(() -> "验证码发送成功".equals(toast()) && ((Button) a.findViewById(R.id.getYzm)).getText().toString().endsWith("s后获取"));
        // Reads the code from the fake server instead of from any message, so it is whatever the
        // server generated for this phone.
        return ParkingServer.smsCode(phone);
    }

    /**
     * Treats a missing "first_login " entry in the "main" preferences as logged out, because the
     * default passed here is true. A fresh install therefore counts as logged out until a login
     * writes false.
     */
    private static boolean loggedOut() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("first_login ", true);
    }

    @Test
    public void logsInWithAnSmsCodeSendingThePushDeviceTheCurrentVersionStored() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, the emptiness check answers first.
        a.findViewById(R.id.getYzm).performClick();
        assertEquals("手机号码不能为空", toast());
        // Ten digits, one short of DEMO's eleven, so this reaches the format check rather than the
        // emptiness check.
        type(a, R.id.putPhone, "1380013800");
        a.findViewById(R.id.getYzm).performClick();
        assertEquals("输入的手机号码有误！", toast());
        String code = askCode(a, DEMO);
        // Switches the screen to code login; the label and the visible code row confirm the switch
        // took effect.
        a.findViewById(R.id.loginType).performClick();
        assertEquals("普通登录", ((TextView) a.findViewById(R.id.loginType)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.yzmLayout).getVisibility());
        // Picks a code guaranteed to differ from the real one: if the server sent 000000 this
        // types 111111, otherwise it types 000000.
        type(a, R.id.putYzm, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.login).performClick();
        waitFor(() -> "短信验证码错误".equals(toast()));
        type(a, R.id.putYzm, code);
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        // Old.started only peeks at the started Intent, so it remains available for a later read.
        assertEquals(MainActivity.class.getName(), Old.started(a).getComponent().getClassName());
        // The push device token must already be stored, and the login request must have sent it as
        // the member's clientid.
        String device = DataHelper.getString(RuntimeEnvironment.getApplication(), "deviceToken");
        assertFalse(device.isEmpty());
        assertEquals(device, ParkingServer.member(DEMO).get("clientid").getAsString());
        // The session token the server issued has to land under the "token " key that the screens
        // read back.
        assertEquals(ParkingServer.member(DEMO).get("token").getAsString(), SharedPreferencesUtils.getString("token "));
        assertFalse(loggedOut());
    }

    @Test
    public void logsInWithThePasswordAndRefusesAWrongOne() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.putPhone, DEMO);
        type(a, R.id.putPwd, "654321");
        a.findViewById(R.id.login).performClick();
        // The login click must show its progress dialog before the answer arrives; the dialog is
        // captured here so the test can watch it close.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // A wrong password must both raise its toast and dismiss the progress dialog, and the
        // screen must stay open for another try.
        waitFor(() -> "密码错误".equals(toast()) && !progress.isShowing());
        assertFalse(a.isFinishing());
        type(a, R.id.putPwd, "123456");
        a.findViewById(R.id.login).performClick();
        waitFor(a::isFinishing);
        assertEquals("登录成功", toast());
        // The member's fields are expected in both stores, SharedPreferencesUtils and DataHelper.
        assertEquals("10001", SharedPreferencesUtils.getString("id"));
        assertEquals("10001", DataHelper.getString(RuntimeEnvironment.getApplication(), "id")); // where the current version's screens read the member
        assertEquals("13800138000", DataHelper.getString(RuntimeEnvironment.getApplication(), "userCode"));
        assertEquals(ParkingServer.member(DEMO).get("token").getAsString(), DataHelper.getString(RuntimeEnvironment.getApplication(), "token"));
        assertEquals("盐城车主", SharedPreferencesUtils.getString("nickName"));
        assertEquals("1", SharedPreferencesUtils.getString("payPwd")); // a PIN is set, and it is not kept
    }

    @Test
    public void signsUpWithAVerifiedCodeThenSetsThePasswordAndIsLoggedIn() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // With nothing entered, the empty-code check fires before any request is made.
        a.findViewById(R.id.sure).performClick();
        assertEquals("验证码不能为空", toast());
        String code = askCode(a, "13700137000");
        type(a, R.id.putYzm, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.sure).performClick();
        waitFor(() -> "请输入正确的验证码".equals(toast()));
        // A rejected code must not open the second step.
        assertNull(Old.started(a));
        type(a, R.id.putYzm, code);
        a.findViewById(R.id.sure).performClick();
        waitFor(() -> Old.started(a) != null);
        RegisterTwoActivity two = Old.next(a, RegisterTwoActivity.class);
        // The second step receives the verified code as the "msgpwd" extra, so it can send the
        // code again with the password.
        assertEquals(code, two.getIntent().getStringExtra("msgpwd"));
        type(two, R.id.putPwd, "abc123");
        two.findViewById(R.id.sure).performClick();
        waitFor(two::isFinishing);
        assertEquals("注册成功", toast());
        assertEquals(MainActivity.class.getName(), Old.started(two).getComponent().getClassName());
        // The password typed on the second step is what the server saved for the new member.
        assertEquals("abc123", ParkingServer.member("13700137000").get("pwd").getAsString());
        // Sign-up also logs the member in: the new server id is stored in both preference stores.
        assertEquals(ParkingServer.member("13700137000").get("id").getAsString(), SharedPreferencesUtils.getString("id"));
        assertEquals(ParkingServer.member("13700137000").get("id").getAsString(), DataHelper.getString(RuntimeEnvironment.getApplication(), "id"));
        assertFalse(loggedOut());
    }

    @Test
    public void resetsTheLoginPasswordOnlyAfterTheRightCode() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        ForgetPwdActivity a = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        a.findViewById(R.id.getYzm).performClick();
        assertEquals("手机号码不能为空", toast());
        String code = askCode(a, DEMO);
        type(a, R.id.putYzm, code.equals("000000") ? "111111" : "000000");
        a.findViewById(R.id.sure).performClick();
        waitFor(() -> "短信验证码错误".equals(toast()));
        // As in sign-up, a wrong code leaves the reset flow on its first screen.
        assertNull(Old.started(a));
        type(a, R.id.putYzm, code);
        a.findViewById(R.id.sure).performClick();
        waitFor(() -> Old.started(a) != null);
        ForgetPwdTwoActivity two = Old.next(a, ForgetPwdTwoActivity.class);
        type(two, R.id.putPwd, "888888");
        two.findViewById(R.id.sure).performClick();
        // Reset ends by starting LoginActivity rather than by finishing, so the test waits for
        // that start.
        waitFor(() -> Old.started(two) != null);
        assertEquals("重置密码成功", toast());
        Intent login = Old.started(two);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so that the reset screens are dropped from the back
        // stack when login opens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The server now holds the new password for the demo member.
        assertEquals("888888", ParkingServer.member(DEMO).get("pwd").getAsString());
    }
}
