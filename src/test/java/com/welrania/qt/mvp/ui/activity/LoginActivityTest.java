/*
 * Tests the login screen in both of its modes, password and SMS code, which the loginType view
 * toggles. The helpers all share the login field, so each test must build or assign it first, as
 * codeMode does. tap counts toasts before a click and waits for a new one, so a test can assert
 * the reply to that exact click. The captcha test pushes the server past its plain code requests,
 * then reads the presenter's private session id by reflection to answer the image captcha.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.mvp.presenter.CommonPresenter;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class LoginActivityTest extends AppTest {
    /**
     * A seeded member whose server password is 123456, as the refusal test relies on.
     */
    private static final String PHONE = "13800138000";

    /**
     * Assigned by each test or by codeMode; the helpers below throw NullPointerException if it is
     * still unset.
     */
    private LoginActivity login;

    private void set(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /** Taps the view and waits for the toast that answers it. */
    private String tap(int id) {
        // Counting rather than comparing text catches a repeat of the same message.
        int shown = ShadowToast.shownToastCount();
        click(id);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return toast();
    }

    private String requestCode() {
        return tap(R.id.getYzm);
    }

    private LoginActivity codeMode() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One tap switches to code mode; the label then offers the way back to ordinary login.
        click(R.id.loginType);
        assertEquals("普通登录", ((TextView) login.findViewById(R.id.loginType)).getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(R.id.yzmLayout).getVisibility());
        set(R.id.putPhone, PHONE);
        return login;
    }

    @Test
    public void logsInWithAnSmsCode() {
        codeMode();
        assertEquals("获取验证码成功", requestCode());
        assertFalse(login.findViewById(R.id.getYzm).isEnabled()); // counting down
        set(R.id.putYzm, ParkingServer.smsCode(PHONE));
        click(R.id.login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInWithAPasswordAndKeepsNoCopyOfIt() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(R.id.putPhone, PHONE);
        set(R.id.putPwd, "123456");
        click(R.id.login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());
        // After a password login, nothing is stored under userPwd.
        assertNull(DataHelper.getString(login, "userPwd"));
    }

    @Test
    public void asksForTheImageCaptchaWhenTheServerWantsIt() throws Exception {
        codeMode();
        // Three requests succeed; the fourth is refused and the screen loads an image captcha,
        // whose success toast follows the refusal toast.
        for (int i = 0; i < 3; i++) assertEquals("获取验证码成功", requestCode());
        requestCode();
        waitFor(() -> "获取图形验证码成功".equals(toast()));
        // showedToast searches the toast history, because the refusal is no longer the latest
        // toast.
        assertTrue(ShadowToast.showedToast("获取验证码失败，请输入图形验证码"));
        assertEquals(View.VISIBLE, login.findViewById(R.id.llyImgYz).getVisibility());
        assertNotNull(((ImageView) login.findViewById(R.id.verifyCode)).getDrawable());

        assertEquals("请输入图形验证码", tap(R.id.getYzm));
        assertTrue(login.findViewById(R.id.getYzm).isEnabled()); // no request went out, so no countdown
        // sessionId is private to CommonPresenter, and captchaText needs it to return the answer
        // the server expects.
        Field sid = CommonPresenter.class.getDeclaredField("sessionId");
        sid.setAccessible(true);
        set(R.id.putImgYzm, ParkingServer.captchaText((String) sid.get(login.presenter)));
        assertEquals("获取验证码成功", requestCode());
    }

    @Test
    public void checksTheFieldsAndShowsTheServersRefusal() {
        codeMode();
        assertEquals("请输入验证码！", tap(R.id.login));
        click(R.id.loginType);
        // The earlier loginType tap switched back to password mode, so the empty password is what
        // gets refused here.
        assertEquals("请输入密码！", tap(R.id.login));
        set(R.id.putPhone, "1380013");
        set(R.id.putPwd, "123456");
        assertEquals("输入的手机号码有误！", tap(R.id.login));
        set(R.id.putPhone, PHONE);
        set(R.id.putPwd, "000000");
        // A wrong password reaches the server, whose refusal text is shown and the screen stays
        // open.
        assertEquals("密码错误", tap(R.id.login));
        assertFalse(login.isFinishing());
    }
}
