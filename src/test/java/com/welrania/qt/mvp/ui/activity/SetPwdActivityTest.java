/*
 * Tests the password change screen against member 13800138000 held by ParkingServer, whose
 * password starts as 123456. A matching pair is saved and closes the screen. A mismatched
 * confirmation and a wrong old password are each refused with their own toast, and the stored
 * password stays unchanged.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class SetPwdActivityTest extends AppTest {

    /**
     * Signs in, opens a fresh screen, fills the old, new and confirm fields and presses btn_sure.
     * The outcome comes later, so callers wait for a toast or for the screen to finish.
     */
    private SetPwdActivity fill(String old, String pwd, String sure) {
        signIn();
        SetPwdActivity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.oldPwd)).setText(old);
        ((EditText) a.findViewById(R.id.newPwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.surePwd)).setText(sure);
        a.findViewById(R.id.btn_sure).performClick();
        return a;
    }

    @Test
    public void changesTheLoginPassword() {
        SetPwdActivity a = fill("123456", "654321", "654321");
        waitFor(a::isFinishing);
        assertEquals("修改密码成功", toast());
        // The server record now holds the new password.
        assertEquals("654321", ParkingServer.member("13800138000").get("pwd").getAsString());
    }

    @Test
    public void refusesAMismatchLocallyAndAWrongOldPasswordAtTheServer() {
        SetPwdActivity a = fill("123456", "654321", "654320");
        waitFor(() -> "两次密码不一致".equals(toast()));
        // A new screen is opened and a is reassigned, so the finishing check below applies to the
        // wrong-old-password attempt.
        a = fill("000000", "654321", "654321");
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // Neither refused attempt changed the stored password.
        assertTrue("123456".equals(ParkingServer.member("13800138000").get("pwd").getAsString()));
    }
}
