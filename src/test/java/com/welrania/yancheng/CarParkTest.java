/*
 * Exercises the intelligent-parking screen, whose ViewPager shows one CarParkFragment per running
 * stay that the ParkingServer fake reports. page finds a stay's page by its plate once the
 * expected number of pages has loaded. The tests check what a page shows, the prepayment path
 * through PaymentMethodActivity and the password dialog, and refusal of a second payment. They
 * also check that a reload picks up records added to the server, and that a stay with no charge
 * yet is not sent to payment. trade looks up a server trade by its number so that order status can
 * be asserted.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.IntelligentParkingAcitivity;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.dialog.PwdDialog;
import com.welrania.yancheng.fragment.CarParkFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class CarParkTest extends AppTest {
    /** The intelligent-parking screen with its pages loaded; the page of the plate. */
    private static View page(IntelligentParkingAcitivity a, String plate, int pages) {
        // The pager fills asynchronously after the server answers, so the page count is awaited
        // before any fragment is searched.
        ViewPager pager = a.findViewById(R.id.content);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == pages);
        // A layout pass gives the fragments' views real sizes before they are read and clicked.
        Old.layout(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The match is on the plate each page displays, not on page position, so it does not
            // depend on the order of the records.
            if (f instanceof CarParkFragment && plate.equals(((TextView) f.getView().findViewById(R.id.plate)).getText().toString())) return f.getView();
        }
        // Fails with the plate as its message when no loaded page shows it.
        throw new AssertionError(plate);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRunningStayReadsItsRulesAndPrepaysItFromTheWalletOnce() {
        Old.signIn();
        IntelligentParkingAcitivity a = Robolectric.buildActivity(IntelligentParkingAcitivity.class).setup().get();
        View p = page(a, "苏J12345", 2);
        assertEquals("解放南路", text(p, R.id.sectionName));
        String[] hm = text(p, R.id.parkTime).split(":"); // the stay began 95 minutes before the server's reset
        // Parses the "H:M" duration into minutes, so "1:35" gives 60 + 35 = 95. The failure
        // message shows the raw text.
        assertTrue(text(p, R.id.parkTime), Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]) >= 95);
        assertEquals("6.00", text(p, R.id.parkPrice));
        // The rules view only gets its click listener once the rules have loaded, so an earlier
        // click would do nothing.
        waitFor(() -> p.findViewById(R.id.rules).hasOnClickListeners());
        p.findViewById(R.id.rules).performClick();
        assertEquals("前15分钟免费,3元/小时,18元封顶", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rules)).getText().toString());

        p.findViewById(R.id.sure).performClick();
        // Tapping pay starts PaymentMethodActivity; these extras carry the type flags, the amount
        // and the duration in minutes.
        Intent pay = Old.started(a);
        assertEquals("1", pay.getStringExtra("contentVis"));
        assertEquals("1", pay.getStringExtra("type"));
        assertEquals("6.00", pay.getStringExtra("applyprice"));
        assertTrue(Integer.parseInt(pay.getStringExtra("applyactualduration")) >= 95);
        PaymentMethodActivity m = Old.next(a, PaymentMethodActivity.class);
        // Waits for the wallet row to show the balance, which comes from the server.
        waitFor(() -> texts(m).contains("（余额200.00元）"));
        m.findViewById(R.id.walletLayout).performClick();
        m.findViewById(R.id.sure).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PwdDialog);
        // The dialog's traOrderCode must equal the order the server opened last before cancelling,
        // so the cancel applies to that order.
        waitFor(Old.ordered(d));
        d.findViewById(R.id.cancel).performClick();
        // After the cancel, the test expects the server to put status "2" on that trade.
        waitFor(() -> "2".equals(trade(ParkingServer.lastTradeNo()).get("status").getAsString()));

        // A second tap opens a fresh password dialog bound to a new order.
        m.findViewById(R.id.sure).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        waitFor(Old.ordered(again));
        // 123456 is not the pay PIN, so the dialog must show its error and its forgotten-password
        // link and stay open.
        Old.typePwd(again, "123456");
        waitFor(() -> again.findViewById(R.id.errorPwd).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.forgetPwd).getVisibility());
        Old.typePwd(again, "666666");
        waitFor(m::isFinishing);
        assertEquals("支付成功", toast());
        // The wallet started at 200.00 and the stay cost 6.00, so 200.00 − 6.00 leaves 194.00.
        assertEquals("194.00", ParkingServer.member("10001").get("overagePrice").getAsString());

        // A fresh screen for the same stay must refuse to pay again and start nothing.
        IntelligentParkingAcitivity reopened = Robolectric.buildActivity(IntelligentParkingAcitivity.class).setup().get();
        page(reopened, "苏J12345", 2).findViewById(R.id.sure).performClick();
        assertEquals("APP只可支付一次请勿多次支付", toast());
        assertNull(Old.started(reopened));
    }

    @Test
    public void aReloadShowsTheNewPagesNotTheOldOnes() {
        Old.signIn();
        // The controller is kept so that the same Activity can be paused and resumed.
        ActivityController<IntelligentParkingAcitivity> screen = Robolectric.buildActivity(IntelligentParkingAcitivity.class).setup();
        page(screen.get(), "苏J12345", 2);
        // The new record is built from the first seeded record, with its code, plate, colour and
        // start time changed.
        JsonObject rec = ParkingServer.list("records").get(0).getAsJsonObject();
        rec.addProperty("recordCode", "R1003");
        rec.addProperty("plate", "苏J8B321");
        rec.addProperty("plateColor", "1");
        rec.addProperty("startTime", "@-10");
        ParkingServer.add("records", rec);
        // Pause then resume makes the screen reload, and the page count rises from 2 to 3.
        screen.pause().resume();
        page(screen.get(), "苏J8B321", 3);
        List<String> shown = new ArrayList<>();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (f instanceof CarParkFragment) shown.add(text(f.getView(), R.id.plate));
        // The new stay's page must come first, ahead of the earlier one, and the order of the
        // fragment manager's list is what is checked.
        assertEquals(List.of("苏J8B321", "苏J12345"), shown);
    }

    @Test
    public void aStayWithNoChargesYetSaysSoInsteadOfGoingToPay() {
        Old.signIn();
        JsonObject rec = ParkingServer.list("records").get(0).getAsJsonObject();
        rec.addProperty("recordCode", "R1006");
        rec.addProperty("plate", "苏JD6688");
        // recordStatus "0" is the case the screen treats as having no charges yet.
        rec.addProperty("recordStatus", "0");
        ParkingServer.add("records", rec);
        IntelligentParkingAcitivity a = Robolectric.buildActivity(IntelligentParkingAcitivity.class).setup().get();
        // The added record makes three pages, two seeded plus this one.
        page(a, "苏JD6688", 3).findViewById(R.id.sure).performClick();
        assertEquals("您的车辆目前还未产生消费，请稍后尝试！", toast());
        assertNull(Old.started(a));
    }

    private static JsonObject trade(String no) {
        // A linear scan of the server's trades; an unknown number fails the test rather than
        // returning null.
        for (com.google.gson.JsonElement e : ParkingServer.list("trades")) if (no.equals(e.getAsJsonObject().get("tradeNo").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(no);
    }
}
