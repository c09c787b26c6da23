/*
 * Tests arrears, the payment-method screen and the wallet screens under Robolectric. Helpers build
 * the arrears intent, open the pay screen once its balance has loaded, look up rows in
 * ParkingServer lists and read member 10001's balance. A typical flow is: a list screen starts
 * PaymentMethodActivity, choosing a method opens a trade on the server (read back through
 * lastTradeNo), and the Alipay outcome is set with PayTask.setNextResult. By default the test
 * expects a failed payment that marks the trade "2"; after "9000" it completes the trade and
 * checks the arrears row or the balance.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.ArrearsPayActivity;
import com.welrania.yancheng.activity.InvoiceGetActivity;
import com.welrania.yancheng.activity.InvoiceHistoryActivity;
import com.welrania.yancheng.activity.InvoiceListActivity;
import com.welrania.yancheng.activity.MyBalanceActivity;
import com.welrania.yancheng.activity.MyPurseActivity;
import com.welrania.yancheng.activity.MyWalletActivity;
import com.welrania.yancheng.activity.PaymentActivity;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.activity.RechargeActivity;
import com.welrania.yancheng.activity.WithdrawalsActivity;
import com.welrania.yancheng.dialog.PwdDialog;
import com.welrania.yancheng.entity.ParkBean;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ParkingServer;

/** Arrears, the pay screen (wallet, Alipay, WeChat), the wallet, its top-up and its statement. */
@RunWith(AppTestRunner.class)
public class PayTest extends AppTest {

    /**
     * Type "0" marks an arrears payment, matching what the arrears list sends. The ids are
     * comma-joined and the price is a string. createUser is read from preferences, so call this
     * after Old.signIn or after setting "userCode".
     */
    private static Intent arrears(String ids, String price) {
        return new Intent().putExtra("type", "0").putExtra("arrearsorderids", ids).putExtra("price", price)
                .putExtra("createUser", SharedPreferencesUtils.getString("userCode"));
    }

    /**
     * The balance loads after setup, so this waits for the label "（余额…元）". The balance argument
     * must match its format exactly, e.g. "200.00" and not "200".
     */
    private static PaymentMethodActivity payScreen(Intent i, String balance) {
        PaymentMethodActivity a = Robolectric.buildActivity(PaymentMethodActivity.class, i).setup().get();
        waitFor(() -> texts(a).contains("（余额" + balance + "元）"));
        return a;
    }

    /**
     * Scans the named server list in order and returns the first object whose key's string value
     * equals value. It fails with an AssertionError naming the value if none matches. A row that
     * lacks the key throws a NullPointerException instead.
     */
    private static JsonObject find(String list, String key, String value) {
        for (JsonElement e : ParkingServer.list(list)) if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        throw new AssertionError(value);
    }

    /**
     * Reads the balance as the server stores it, a two-decimal string such as "200.00".
     */
    private static String balance() {
        return ParkingServer.member("10001").get("overagePrice").getAsString();
    }

    @Test
    public void listsMyArrearsSearchesAPlateAndGoesToPayTheCheckedOnes() {
        Old.signIn();
        ArrearsPayActivity a = Robolectric.buildActivity(ArrearsPayActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        // The signed-in member has two arrears, which load asynchronously.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        Old.layout(a);
        assertTrue(texts(a).containsAll(List.of("人民南路", "苏J12345", "12.00", "9.00")));
        // Paying with nothing checked is refused with the "select an arrears order" toast.
        a.findViewById(R.id.sure).performClick();
        assertEquals("请选择欠费订单", toast());
        // Checking both rows sums 12.00 + 9.00 to 21.0, shown in the default double format with
        // one decimal.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBerth).performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBerth).performClick();
        assertTrue(texts(a).contains("21.0"));
        a.findViewById(R.id.sure).performClick();
        Intent pay = Old.started(a);
        assertEquals("0", pay.getStringExtra("type"));
        // The checked ids are joined in list order, and price and createUser carry the same values
        // as the screen.
        assertEquals("A0902,A0903", pay.getStringExtra("arrearsorderids"));
        assertEquals("21.0", pay.getStringExtra("price"));
        assertEquals("13800138000", pay.getStringExtra("createUser"));

        // A plate search replaces the list with that plate's single arrear of 8.00.
        EditText plate = a.findViewById(R.id.putPlate);
        plate.setText("苏J99999");
        plate.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        Old.layout(a);
        assertTrue(texts(a).contains("8.00"));
    }

    @Test
    public void sumsCheckedArrearsToTheCentAndSendsEachOnce() {
        Old.signIn();
        addCentArrears();
        ArrearsPayActivity a = Robolectric.buildActivity(ArrearsPayActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        // With addCentArrears' rows, the list shows four.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        Old.layout(a);
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBerth).performClick();
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkBerth).performClick();
        // Confirm is tapped twice. The first intent is dropped, and the second must still name
        // each checked id once.
        a.findViewById(R.id.sure).performClick();
        a.findViewById(R.id.sure).performClick();
        shadowOf(a).getNextStartedActivity();
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("A0904,A0905", again.getStringExtra("arrearsorderids"));
        // The checked amounts must sum to exactly "0.3", with no binary floating-point tail.
        assertEquals("0.3", again.getStringExtra("price"));
    }

    @Test
    public void theWalletNeedsEnoughBalanceThenAsksForAPasswordTheUserCanConfirm() {
        Old.signIn();
        // Member 10002 has a balance of 0.00.
        SharedPreferencesUtils.put("id", "10002");
        PaymentMethodActivity poor = payScreen(arrears("A0701", "8.0"), "0.00");
        poor.findViewById(R.id.sure).performClick();
        // With no method chosen, confirm asks for one.
        assertEquals("请选择支付方式", toast());
        poor.findViewById(R.id.walletLayout).performClick();
        // With the wallet chosen, an 8.0 bill against 0.00 is refused with "insufficient balance".
        poor.findViewById(R.id.sure).performClick();
        assertEquals("余额不足，请去充值", toast());

        SharedPreferencesUtils.put("id", "10001");
        // Member 10001 has 200.00, which covers 21.0, so the wallet path goes on to the password
        // dialog.
        PaymentMethodActivity a = payScreen(arrears("A0902,A0903", "21.0"), "200.00");
        a.findViewById(R.id.walletLayout).performClick();
        a.findViewById(R.id.sure).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PwdDialog && d.isShowing());
        // the layout's confirm button starts disabled: a tap reaches it only once the dialog enables it
        assertTrue(d.findViewById(R.id.sure).isEnabled());
        // The trade opens asynchronously, and its amount is stored with two decimals: 21.0 becomes
        // "21.00".
        waitFor(() -> ParkingServer.lastTradeNo() != null);
        assertEquals("21.00", find("trades", "tradeNo", ParkingServer.lastTradeNo()).get("amount").getAsString());
    }

    @Test
    public void paysArrearsByAlipayAndDropsTheOrderWhenAlipaySaysNo() {
        Old.signIn();
        // No PayTask result is set, so Alipay fails here.
        PaymentMethodActivity a = payScreen(arrears("A0902", "12.00"), "200.00");
        a.findViewById(R.id.alipayLayout).performClick();
        a.findViewById(R.id.sure).performClick();
        // The failure toast comes first, then the server marks the dropped trade status "2". The
        // screen stays open for another try.
        waitFor(() -> "支付失败".equals(toast()));
        String dropped = ParkingServer.lastTradeNo();
        waitFor(() -> "2".equals(find("trades", "tradeNo", dropped).get("status").getAsString()));
        assertFalse(a.isFinishing());

        // "9000" makes the next Alipay call succeed; it is set before the second tap.
        PayTask.setNextResult("9000");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("充值成功", toast());
        // The test completes the trade itself. The arrear is then marked paid "1" and the wallet
        // stays at 200.00, since Alipay paid and not the wallet.
        assertTrue(ParkingServer.completeTrade(ParkingServer.lastTradeNo()));
        assertEquals("1", find("arrears", "arrearCode", "A0902").get("paid").getAsString());
        assertEquals("200.00", balance());
    }

    @Test
    public void showsTheParkingAndOpensAWeChatOrderForTheBerthPrepay() {
        Old.signIn();
        ParkBean p = new ParkBean();
        p.setPlate("苏J12345");
        p.setPlateColor("0");
        p.setRecordId("R1001");
        p.setSectionName("解放南路");
        p.setChargeStart("2026-01-05 08:00:00");
        p.setPayMoney("6.00");
        // contentVis "1" shows the parking panel. Type "1" is the berth prepay, and its price and
        // duration are strings.
        PaymentMethodActivity a = payScreen(new Intent().putExtra("contentVis", "1").putExtra("type", "1").putExtra("parkBean", p)
                .putExtra("berthcode", "1001").putExtra("applyactualduration", "95").putExtra("applyprice", "6.00"), "200.00");
        // The panel shows the price, section, plate and the entry time after its "驶入时间：" label.
        assertTrue(texts(a).containsAll(List.of("6.00", "解放南路", "苏J12345", "驶入时间：2026-01-05 08:00:00")));
        a.findViewById(R.id.wechatpayLayout).performClick();
        a.findViewById(R.id.sure).performClick();
        // Choosing WeChat opens a trade for 6.00 and shows the "payment launched" toast.
        waitFor(() -> "正常调起支付".equals(toast()));
        assertEquals("6.00", find("trades", "tradeNo", ParkingServer.lastTradeNo()).get("amount").getAsString());
    }

    @Test
    public void showsMyWalletAndTopsItUpByAlipay() {
        Old.signIn();
        MyPurseActivity w = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        // Member 10001's wallet shows 200.00 and zero cards.
        waitFor(() -> texts(w).containsAll(List.of("200.00", "0张")));
        w.findViewById(R.id.rechargeLayout).performClick();
        RechargeActivity r = Old.next(w, RechargeActivity.class);
        assertTrue(texts(r).contains("200.00"));
        // With no amount chosen, the top-up asks for one. With 50 chosen but no method, it asks
        // for a method.
        r.findViewById(R.id.sure).performClick();
        assertEquals("充值金额不能为空", toast());
        r.findViewById(R.id.checkFifty).performClick();
        r.findViewById(R.id.sure).performClick();
        assertEquals("请选择支付方式", toast());
        // Without a set result the Alipay top-up fails, and its trade is marked "2".
        r.findViewById(R.id.alipayLayout).performClick();
        r.findViewById(R.id.sure).performClick();
        waitFor(() -> "支付失败".equals(toast()));
        String dropped = ParkingServer.lastTradeNo();
        waitFor(() -> "2".equals(find("trades", "tradeNo", dropped).get("status").getAsString()));
        // the bank card unchecks Alipay: no Alipay order is opened for it
        r.findViewById(R.id.bankcardLayout).performClick();
        r.findViewById(R.id.sure).performClick();
        assertEquals("请选择支付方式", toast());
        // lastTradeNo is unchanged, so the bank-card tap opened no new trade.
        assertEquals(dropped, ParkingServer.lastTradeNo());

        // Reselecting Alipay after the bank card, with "9000" set, makes the top-up succeed.
        PayTask.setNextResult("9000");
        r.findViewById(R.id.alipayLayout).performClick();
        r.findViewById(R.id.sure).performClick();
        waitFor(r::isFinishing);
        assertEquals("充值成功", toast());
        assertTrue(ParkingServer.completeTrade(ParkingServer.lastTradeNo()));
        // Once the trade is completed, the balance is 200.00 + 50 = 250.00.
        assertEquals("250.00", balance());
    }

    @Test
    public void listsMyWalletStatementByMonthTenAtATime() {
        Old.signIn();
        // Adds eight 1.00 entries of order type "1", all 400 days old and 1 ms apart (the "- i").
        // The 400L keeps 400 * 86400000 = 34,560,000,000 ms out of int overflow.
        for (int i = 0; i < 8; i++) {
            JsonObject w = new JsonObject();
            w.addProperty("userId", "10001");
            w.addProperty("orderType", "1");
            w.addProperty("changeMoney", "1.00");
            w.addProperty("opTime", String.valueOf(java.time.Instant.now().toEpochMilli() - 400L * 86400000 - i));
            ParkingServer.add("walletRecords", w);
        }
        MyPurseActivity w = Robolectric.buildActivity(MyPurseActivity.class).setup().get();
        w.findViewById(R.id.payment).performClick();
        PaymentActivity a = Old.next(w, PaymentActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        // The first page holds ten rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        Old.layout(a);
        List<String> shown = texts(a);
        // The third text on screen is a month heading ending in "月账单". Both a top-up (+300.00) and
        // a payment (-6.00) are listed.
        assertTrue(shown.get(2).endsWith("月账单"));
        assertTrue(shown.containsAll(List.of("充值", "+300.00", "付费", "-6.00")));
        // Scrolling far down loads the next page, which brings the list to 13 rows.
        rv.scrollBy(0, 5000);
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        Old.layout(a);
        // A further scroll finds nothing more and shows the "no more data" toast.
        rv.scrollBy(0, 5000);
        assertEquals("无更多数据", toast());
    }

    /** Pulls a placeholder list as the user would; it adds three rows each time. */
    private static void pull(android.app.Activity a) {
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        // Expects exactly three rows after this one refresh, so it holds only for the first pull
        // on a given screen.
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.rv_optional)).getAdapter().getItemCount());
    }

    @Test
    public void theOtherWalletOpensMyBalanceWithdrawalsAndInvoices() {
        Old.signIn();
        MyWalletActivity w = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The title, the balance with its "元" suffix and zero cards must all be shown.
        waitFor(() -> texts(w).containsAll(List.of("我的钱包", "200.00元", "0张")));
        w.findViewById(R.id.balanceLayout).performClick();
        MyBalanceActivity b = Old.next(w, MyBalanceActivity.class);
        assertTrue(texts(b).contains("200.00"));
        // Each placeholder screen is pulled once, and its rows are checked.
        pull(b);
        b.findViewById(R.id.withdrawals).performClick();
        assertTrue(texts(Old.next(b, WithdrawalsActivity.class)).contains("提现"));
        // The recharge and invoice rows are tapped on the wallet screen w again, not on the
        // balance screen.
        w.findViewById(R.id.rechargeLayout).performClick();
        Old.next(w, RechargeActivity.class);
        w.findViewById(R.id.invoiceLayout).performClick();
        InvoiceListActivity l = Old.next(w, InvoiceListActivity.class);
        pull(l);
        l.findViewById(R.id.detils).performClick();
        InvoiceHistoryActivity h = Old.next(l, InvoiceHistoryActivity.class);
        assertTrue(texts(h).contains("申领历史"));
        pull(h);
        // The invoice claim screen only has to build and set up without throwing.
        Robolectric.buildActivity(InvoiceGetActivity.class).setup();
    }
}
