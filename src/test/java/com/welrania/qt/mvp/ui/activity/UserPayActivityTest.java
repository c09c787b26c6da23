/*
 * Tests the payment screen in two modes against the local server, where the member's wallet starts
 * at 200.00. One mode is a single unpaid order, opened with a parking record and bill. The other
 * is a batch of arrears, opened with their ids. Wallet payments pass a password dialog and change
 * the server's balance and the order or arrear state. The other payment settles only when the
 * platform notice is completed on the server.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.ui.widget.dialog.AlertDialogCustom;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class UserPayActivityTest extends AppTest {

    private static UserPayActivity open(Intent intent) {
        signIn();
        UserPayActivity a = Robolectric.buildActivity(UserPayActivity.class, intent).setup().get();
        // Waiting for 200.00 in the wallet row ensures the member data has loaded before any pay
        // tap, since the balance check depends on it.
        waitFor(() -> a.tvWallet.getCenterString().contains("200.00"));
        return a;
    }

    /** The pay screen of the unpaid car-park order D20001, as the unpaid-orders list opens it. */
    private static UserPayActivity openOrder(String money) {
        ParkingRecordCacheDto record = new ParkingRecordCacheDto();
        record.setType("1");
        record.setRecordCode("1111111");
        BoPostpaidDto bill = new BoPostpaidDto();
        bill.setPayMoney(money);
        bill.setBoPkinCode("D20001");
        // fromPage 0 selects the single-order mode and fromPage 1 the arrears mode. D20001 is the
        // order whose server status the tests read back.
        return open(new Intent().putExtra("parkBean", record).putExtra("boPostpaidDto", bill).putExtra("fromPage", 0));
    }

    private static UserPayActivity openArrears() {
        return open(new Intent().putExtra("fromPage", 1).putStringArrayListExtra("arrearsIds", new ArrayList<>(List.of("A0902", "A0903"))));
    }

    private void payByWallet(UserPayActivity a, String password) {
        forgetLastClick();
        a.tvWallet.performClick();
        a.btPlay.performClick();
        AlertDialogCustom dialog = (AlertDialogCustom) ShadowDialog.getLatestDialog();
        ((EditText) dialog.getView(R.id.password)).setText(password);
        dialog.getView(R.id.sure).performClick();
    }

    /**
     * Scans the named server list and returns the requested field of the first row whose key
     * matches, or null when no row matches.
     */
    private static String field(String list, String key, String value, String field) {
        for (JsonElement e : ParkingServer.list(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject().get(field).getAsString();
        }
        return null;
    }

    private static String balance() {
        return ParkingServer.member("10001").get("overagePrice").getAsString();
    }

    @Test
    public void showsARoadBillAndMyWalletBalance() {
        ParkingRecordCacheDto record = new Gson().fromJson("{type:'0',recordCode:'R1001',name:'解放南路',plate:'苏J12345',plateColor:'0',"
                + "chargeStartTime:'2026-01-05 08:00:00',alreadPayMoney:'3.00',alreadPayMoneyTime:'2026-01-05 09:00:00'}", ParkingRecordCacheDto.class);
        BoPostpaidDto bill = new BoPostpaidDto();
        bill.setPayMoney("6.00");
        UserPayActivity a = open(new Intent().putExtra("parkBean", record).putExtra("boPostpaidDto", bill).putExtra("fromPage", 0));
        assertTrue(texts(a).containsAll(List.of("解放南路", "苏J12345", "2026-01-05 08:00:00", "3.00", "2026-01-05 09:00:00", "6.00",
                "计费开始时间: 2026-01-05 08:00:00", "200.00)")));
    }

    @Test
    public void paysSelectedArrearsFromTheWallet() {
        UserPayActivity a = openArrears();
        payByWallet(a, "666666");
        waitFor(a::isFinishing);
        assertEquals("1", field("arrears", "arrearCode", "A0902", "paid"));
        assertEquals("1", field("arrears", "arrearCode", "A0903", "paid"));
        // Both arrears together took 21.00 from the 200.00 wallet, leaving 179.00.
        assertEquals("179.00", balance());
    }

    @Test
    public void walletPayChecksBalanceAndPasswordThenPaysTheOrder() {
        UserPayActivity a = openOrder("500.00");
        a.tvWallet.performClick();
        a.btPlay.performClick();
        // A 500.00 order exceeds the 200.00 balance, so the screen stops at the
        // insufficient-balance toast.
        waitFor(() -> "余额不足,请充值".equals(toast()));

        a = openOrder("12.00");
        payByWallet(a, "123123");
        waitFor(() -> "支付密码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // A wrong password leaves the screen open and the order at status 0. The right password
        // then moves it to 10 and takes 12.00 off, giving 188.00.
        assertEquals("0", field("orders", "id", "D20001", "orderStatus"));

        payByWallet(a, "666666");
        waitFor(() -> "钱包支付成功".equals(toast()));
        assertTrue(a.isFinishing());
        assertEquals("10", field("orders", "id", "D20001", "orderStatus"));
        assertEquals("188.00", balance());
    }

    @Test
    public void paysByAlipayAndThePlatformNoticeSettlesIt() {
        UserPayActivity a = openArrears();
        PayTask.setNextResult("9000");
        a.btPlay.performClick();
        waitFor(a::isFinishing);
        assertEquals("0", field("arrears", "arrearCode", "A0902", "paid"));
        // The pay result alone finishes the screen but leaves A0902 unpaid. Only completing the
        // last trade on the server marks it paid, and the wallet stays at 200.00 because the money
        // did not come from it.
        assertTrue(ParkingServer.completeTrade(ParkingServer.lastTradeNo()));
        assertEquals("1", field("arrears", "arrearCode", "A0902", "paid"));
        assertEquals("200.00", balance());
    }

    @Test
    public void weChatEndsInAnErrorAndCardPaymentsAreNotOpen() {
        UserPayActivity a = openOrder("12.00");
        a.tvWechat.performClick();
        a.btPlay.performClick();
        waitFor(() -> "".equals(toast()));
        // The failed attempt keeps the screen open. The card method then reports that it is not
        // available.
        assertFalse(a.isFinishing());
        forgetLastClick();
        a.tvUnionpay.performClick();
        a.btPlay.performClick();
        waitFor(() -> "该支付方式暂未开放".equals(toast()));
    }

    @Test
    public void aFailedCardPayShowsTheFailureAndASuccessCloses() {
        signIn();
        PayResultActivity failed = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("result", false)).setup().get();
        assertTrue(texts(failed).containsAll(List.of("支付失败", "重新支付")));
        PayResultActivity paid = Robolectric.buildActivity(PayResultActivity.class, new Intent().putExtra("result", true)).setup().get();
        // A successful result finishes the result screen at once, while a failure stays and offers
        // to pay again.
        assertTrue(paid.isFinishing());
    }
}
