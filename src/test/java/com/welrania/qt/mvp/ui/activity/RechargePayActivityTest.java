/*
 * Drives the wallet top-up screen under Robolectric through both payment channels. Alipay answers
 * are queued with PayTask.setNextResult before pay is pressed, so the screen's pay call reads a
 * preset status. WeChat answers come back by building the app's WXPayEntryActivity from an Intent
 * shaped like the one the WeChat client sends. The tests check the toast each answer leaves and
 * whether the screen finishes. For a full top-up they also check the wallet label and the member
 * record held by ParkingServer.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class RechargePayActivityTest extends AppTest {

    /**
     * Signs in and opens the screen with the same "mineDto" extra the wallet screen passes.
     * setup() runs the lifecycle through resume, so the bound views exist before a test touches
     * them.
     */
    private static RechargePayActivity open() {
        signIn();
        return Robolectric.buildActivity(RechargePayActivity.class, new Intent().putExtra("mineDto", MyWallerActivityTest.mine("200.00", "666666")))
                .setup().get();
    }

    /** Enters an amount and presses pay, then waits for the toast it ends with. */
    private void pay(RechargePayActivity a, String money, String toast) {
        // Cleared on every call because one test presses the same button several times in a row.
        forgetLastClick();
        // Reset so that an earlier toast with the same text cannot satisfy the wait at once. For
        // example, the two 充值失败 answers from the 4000 and 8000 calls come one after the other.
        ShadowToast.reset();
        a.putRechargeNo.setText(money);
        a.btPlay.performClick();
        waitFor(() -> toast.equals(toast()));
    }

    /** WeChat hands a pay result back to the app, as it opens its WXPayEntryActivity. */
    private static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle b = new Bundle();
        // The answer travels as Bundle extras written by PayResp.toBundle, so errCode reaches the
        // entry activity in the form the SDK reads.
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int version = 638058496;
        Intent i = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, pkg));
        // Finishing shows the entry activity accepted the Intent and handled the answer.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get().isFinishing());
    }

    @Test
    public void topsUpTheWalletByAlipay() {
        MyWallerActivity wallet = MyWallerActivityTest.open(MyWallerActivityTest.mine("200.00", "666666"));
        wallet.tvRecharge.performClick();
        RechargePayActivity a = Robolectric.buildActivity(RechargePayActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        a.checkFifty.performClick();
        assertEquals("50", a.putRechargeNo.getText().toString());
        // Queued before the click, so the PayTask the screen calls returns "9000". The test pairs
        // that code with 充值成功 and a finished screen.
        PayTask.setNextResult("9000");
        a.btPlay.performClick();
        waitFor(a::isFinishing);
        assertEquals("充值成功", toast());
        // The 50 picked with checkFifty is added to the 200.00 balance, giving 250.00. The wallet
        // label changes without the wallet screen being reopened.
        assertEquals("250.00", wallet.tvPrice.getText().toString());
        // Settles the trade the top-up left on the server. The member's overagePrice is then
        // checked at the same 250.00.
        assertTrue(ParkingServer.completeTrade(ParkingServer.lastTradeNo()));
        assertEquals("250.00", ParkingServer.member("10001").get("overagePrice").getAsString());
    }

    @Test
    public void checksTheAmountAndTellsEachAlipayAnswer() {
        RechargePayActivity a = open();
        // Empty and 0.5 are refused with their own toasts. With no result queued, the first 20
        // ends in 充值取消.
        pay(a, "", "充值金额不能为空");
        pay(a, "0.5", "充值金额应大于1元");
        pay(a, "20", "充值取消");
        PayTask.setNextResult("4000");
        pay(a, "20", "充值失败");
        PayTask.setNextResult("8000");
        pay(a, "20", "充值失败");
        // After three unsuccessful answers the screen stays open for another try.
        assertFalse(a.isFinishing());
        // a pasted amount with a second point is refused
        a.putRechargeNo.setText("2.5");
        // Appending gives "2.51.5", which has two points, so the whole insertion is dropped and
        // "2.5" stays.
        a.putRechargeNo.getText().append("1.5");
        assertEquals("2.5", a.putRechargeNo.getText().toString());
        // a point that the keyboard hands in as styled text can't start the amount
        a.putRechargeNo.setText("");
        a.putRechargeNo.getText().append(new android.text.SpannableString("."));
        assertEquals("", a.putRechargeNo.getText().toString());
    }

    @Test
    public void weChatPayEndsInAnErrorWithoutWeChatAndItsResultComesBack() {
        RechargePayActivity a = open();
        // Switches the channel to WeChat. On this host the first attempt ends in 充值失败, and the
        // answer is then delivered separately.
        a.tvWechat.performClick();
        pay(a, "30", "充值失败");
        // errCode -2 yields 充值取消. The later errCode 0 yields 充值成功 and also finishes the recharge
        // screen, which is still open.
        weChatAnswers(-2);
        assertEquals("充值取消", toast());
        pay(a, "30", "充值失败");
        weChatAnswers(0);
        assertEquals("充值成功", toast());
        assertTrue(a.isFinishing());
    }
}
