/*
 * Tests the wallet screens against the test server. It covers setting a first pay password through
 * the dialog the purse opens, resetting it with a code texted to the signed-in phone, and paying
 * chosen arrears from the balance after the password prompt. Each test ends by reading the
 * server's member or arrears record to see what the screen sent.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.MyPurseActivity;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.activity.ResetPayPwdActivity;
import com.welrania.yancheng.dialog.SetPwdDialog;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class WalletTest extends AppTest {

    @Test
    public void setsTheWalletPasswordTwiceTypedWhenNoneIsStored() {
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        // The member is set up by hand rather than through sign-in, with payPwd stored empty, and
        // the purse then opens SetPwdDialog itself; the "token " key is used exactly as spelled.
        String[][] kv = {{"id", "10002"}, {"userCode", "13900139000"}, {"token ", "t"}, {"payPwd", ""}};
        for (String[] p : kv) SharedPreferencesUtils.put(p[0], p[1]);
        MyPurseActivity a = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        waitFor(() -> "0张".equals(((TextView) a.findViewById(R.id.coupons)).getText().toString()));
        assertEquals("0.00", ((TextView) a.findViewById(R.id.balance)).getText().toString());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SetPwdDialog);
        // Five digits are refused and six move the dialog to the confirm prompt. A differing
        // confirmation is refused while the first entry is kept, so typing that entry again
        // completes it.
        Old.typePwd(d, "13579");
        assertEquals("请输入正确的6位密码", toast());
        Old.typePwd(d, "135790");
        assertEquals("请确认支付密码", ((TextView) d.findViewById(R.id.pleasePwd)).getText().toString());
        Old.typePwd(d, "135791");
        assertEquals("两次密码不一致请重新输入", toast());
        Old.typePwd(d, "135790");
        waitFor(() -> !d.isShowing());
        assertEquals("支付密码设置成功", toast());
        assertEquals("135790", ParkingServer.member("10002").get("payPwd").getAsString());
        assertEquals("1", SharedPreferencesUtils.getString("payPwd")); // set, without the PIN
    }

    @Test
    public void resetsThePayPasswordWithAnSmsCode() {
        Old.signIn();
        MyPurseActivity purse = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        waitFor(() -> "200.00".equals(((TextView) purse.findViewById(R.id.balance)).getText().toString()));
        purse.findViewById(R.id.resetPayPswLayout).performClick();
        ResetPayPwdActivity a = Old.next(purse, ResetPayPwdActivity.class);
        assertEquals("13800138000", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        a.findViewById(R.id.getYzm).performClick();
        waitFor(() -> "验证码发送成功".equals(toast()));
        ((EditText) a.findViewById(R.id.putYzm)).setText(ParkingServer.smsCode("13800138000"));
        ((EditText) a.findViewById(R.id.putPayPwdOne)).setText("112233");
        ((EditText) a.findViewById(R.id.putPayPwdTwo)).setText("112234");
        a.findViewById(R.id.sure).performClick();
        // The mismatch toast is checked right after the click with no wait, so this check must be
        // settled on the screen itself. The typed SMS code is the one the server issued for that
        // phone.
        assertEquals("两次密码不一致", toast());
        ((EditText) a.findViewById(R.id.putPayPwdTwo)).setText("112233");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("支付密码设置成功", toast());
        // Member 10001 is the signed-in member, whose phone the reset screen showed.
        assertEquals("112233", ParkingServer.member("10001").get("payPwd").getAsString());
    }

    @Test
    public void paysChosenArrearsFromTheWalletWithThePayPassword() {
        Old.signIn();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentMethodActivity.class).putExtra("type", "0")
                .putExtra("arrearsorderids", "A0902,A0903").putExtra("price", "21.0").putExtra("createUser", "13800138000");
        PaymentMethodActivity m = Robolectric.buildActivity(PaymentMethodActivity.class, i).setup().get();
        // Waiting for the balance label makes sure the member's data has loaded before the wallet
        // is chosen.
        waitFor(() -> texts(m).contains("（余额200.00元）"));
        m.findViewById(R.id.walletLayout).performClick();
        m.findViewById(R.id.sure).performClick();
        waitFor(Old.ordered(ShadowDialog.getLatestDialog()));
        Old.typePwd(ShadowDialog.getLatestDialog(), "666666");
        waitFor(m::isFinishing);
        assertEquals("支付成功", toast());
        // 200.00 less the 21.0 passed as price leaves 179.00.
        assertEquals("179.00", ParkingServer.member("10001").get("overagePrice").getAsString());
        // Only A0701 may stay unpaid. The two chosen arrears must now read "1", and any other
        // arrear in the server's data must already read "1".
        for (JsonElement e : ParkingServer.list("arrears")) {
            String code = e.getAsJsonObject().get("arrearCode").getAsString();
            assertEquals(code, code.equals("A0701") ? "0" : "1", e.getAsJsonObject().get("paid").getAsString());
        }
    }
}
