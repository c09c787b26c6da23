/*
 * Checks the pay password three ways: a reset with an SMS code on ResetPayPwdActivity, a first
 * password set through the wallet's SetPwdDialog, and entry in PwdDialog. Results are read back
 * from ParkingServer's member rows, where member 10001 starts with 666666, so a refused change
 * shows as that value unchanged. reset and enter fill forms as a user would and leave waiting to
 * the test.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.ui.widget.PwdDialog;
import com.welrania.qt.mvp.ui.widget.SetPwdDialog;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class PayPasswordTest extends AppTest {

    private static String payPwd(String id) {
        // Reads the stored pay password straight from the server's member record.
        return ParkingServer.member(id).get("payPwd").getAsString();
    }

    /** Types pwd into the set-password dialog's six boxes and taps sure. */
    private static void enter(Dialog d, String pwd) {
        int[] boxes = {R.id.passNumOne, R.id.passNumTwo, R.id.passNumThree, R.id.passNumFour, R.id.passNumFive, R.id.passNumSix};
        // One character per box; a shorter pwd leaves the rest empty, so "22222" fills five boxes
        // and blanks the sixth.
        for (int i = 0; i < 6; i++) ((EditText) d.findViewById(boxes[i])).setText(i < pwd.length() ? pwd.substring(i, i + 1) : "");
        d.findViewById(R.id.sure).performClick();
    }

    private static ResetPayPwdActivity reset(boolean realCode, String one, String two) {
        ResetPayPwdActivity a = Robolectric.buildActivity(ResetPayPwdActivity.class).setup().get();
        // The screen prefills the signed-in phone, and the code is requested for that number.
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        a.findViewById(R.id.getYzm).performClick();
        // The code exists only once the server has handled getYzm, so it is awaited before being
        // read.
        waitFor(() -> ParkingServer.smsCode("13800138000") != null);
        String code = ParkingServer.smsCode("13800138000");
        ((EditText) a.findViewById(R.id.putYzm)).setText(realCode ? code : code.equals("000000") ? "111111" : "000000");
        ((EditText) a.findViewById(R.id.putPayPwdOne)).setText(one);
        ((EditText) a.findViewById(R.id.putPayPwdTwo)).setText(two);
        a.findViewById(R.id.sure).performClick();
        // Returns right after the tap, so the caller chooses what to wait for.
        return a;
    }

    @Test
    public void resetsThePayPasswordWithAnSmsCode() {
        signIn();
        ResetPayPwdActivity a = reset(true, "135790", "135790");
        waitFor(a::isFinishing);
        // 10001 is the signed-in member.
        assertEquals("135790", payPwd("10001"));
    }

    @Test
    public void keepsThePayPasswordOnAMismatchOrAWrongCode() {
        signIn();
        ResetPayPwdActivity mismatch = reset(true, "135790", "135791");
        // Both resets start before any wait; the dialog watched below is the latest one shown.
        ResetPayPwdActivity wrongCode = reset(false, "135790", "135790");
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing()); // the server's refusal came back
        assertFalse(mismatch.isFinishing() || wrongCode.isFinishing());
        // Neither attempt changed the seeded password.
        assertEquals("666666", payPwd("10001"));
    }

    @Test
    public void setsAFirstPayPasswordTwiceTypedInTheWalletsDialog() {
        signIn();
        // Switches the stored id to 10002, so the new password is saved under that member and read
        // back with payPwd("10002").
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        // An empty payPwd makes the wallet open SetPwdDialog as it starts.
        MineDto mine = new Gson().fromJson("{\"overagePrice\":\"0.00\",\"payPwd\":\"\"}", MineDto.class);
        Robolectric.buildActivity(MyWallerActivity.class, new Intent().putExtra("mineDto", mine)).setup();
        // SetPwdDialog is picked by type out of all dialogs shown so far.
        Dialog d = ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof SetPwdDialog).findFirst().get();
        assertTrue(d.isShowing());
        // Five digits are refused with a toast and the dialog stays on the first entry.
        enter(d, "22222");
        waitFor(() -> "请输入正确的6位密码".equals(toast()));
        // A valid first entry switches the same dialog to the confirm prompt.
        enter(d, "246801");
        assertEquals("请确认支付密码", ((TextView) d.findViewById(R.id.pleasePwd)).getText().toString());
        enter(d, "246802");
        waitFor(() -> "两次密码不一致请重新输入".equals(toast()));
        // The first entry is kept after a mismatch: typing 246801 again confirms and closes the
        // dialog.
        enter(d, "246801");
        waitFor(() -> !d.isShowing());
        assertEquals("支付密码设置成功", toast());
        assertEquals("246801", payPwd("10002"));
        // The new password goes to the server only; nothing is kept locally under payPwd.
        assertNull(DataHelper.getString(RuntimeEnvironment.getApplication(), "payPwd"));
    }

    @Test
    public void thePayPasswordDialogHandsOverSixDigitsOrLeadsToTheReset() {
        // No signIn: the dialog is checked on its own, hosted by a wallet built without extras.
        Activity host = Robolectric.buildActivity(MyWallerActivity.class).setup().get();
        List<String> given = new ArrayList<>();
        // given::add records each password the dialog hands to its callback.
        PwdDialog d = new PwdDialog(host, R.style.MyDialogStyle, given::add);
        d.show();
        // sure stays disabled until six digits are typed.
        assertFalse(d.findViewById(R.id.sure).isEnabled());
        ((EditText) d.findViewById(R.id.password)).setText("666666");
        assertTrue(d.findViewById(R.id.sure).isEnabled());
        d.findViewById(R.id.sure).performClick();
        assertEquals("[666666]", given.toString());
        assertFalse(d.isShowing());

        // A new dialog, since sure dismissed the first.
        d = new PwdDialog(host, R.style.MyDialogStyle, given::add);
        d.show();
        d.findViewById(R.id.forgetPwd).performClick();
        assertEquals(ResetPayPwdActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
