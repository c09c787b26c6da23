/*
 * Covers night parking packages from list to payment. MouthNightListActivity shows valid and
 * expired packages on two tabs, and a renew or buy action opens MouthNightOrderActivity. Its
 * button opens MouthUserPayActivity, and the pay result opens MouthPayResultActivity. Most next
 * screens are built from the intent the previous one started, taken through next(), so a step
 * works only after the one that starts it. Expected dates are read back from the seeded
 * monthRecords rather than written in, since the server sets them from its own clock. The renewed
 * record is checked after its trade is completed by hand on ParkingServer.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.mvp.ui.activity.CardListTest.after;
import static com.welrania.qt.mvp.ui.activity.CardListTest.open;
import static com.welrania.qt.mvp.ui.activity.CardListTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.model.entity.req.PayMonthReq;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class MouthNightTest extends AppTest {

    /**
     * Waits until some screen has started an activity, then takes that intent off the
     * application's queue. Peek leaves the intent in place and get removes it, so each call
     * returns a new start.
     */
    private static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView list(MouthNightListActivity a, int tab) {
        // Relies on the fragment manager holding the two tab fragments in tab order, valid at 0
        // and expired at 1.
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String[] items() {
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // The items are turned into Strings so that assertArrayEquals compares them by text,
        // whatever CharSequence type the dialog holds.
        return java.util.Arrays.stream(items).map(String::valueOf).toArray(String[]::new);
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A date of the seed's night packages (row 0 valid, row 1 expired) as the server set it from its clock. */
    private static String seeded(int row, String key) {
        return ParkingServer.list("monthRecords").get(row).getAsJsonObject().get(key).getAsString();
    }

    /** Waits until the order screen has its approved plates (its loading dialog closes). */
    private static void loaded() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void listsValidAndExpiredPackagesAndTheirRanges() {
        signIn();
        MouthNightListActivity a = open(MouthNightListActivity.class, new Intent());
        after(500);
        // Both tabs must be loaded before the texts are read, since the seed gives one valid and
        // one expired package.
        waitFor(() -> list(a, 0).getAdapter().getItemCount() == 1 && list(a, 1).getAdapter().getItemCount() == 1);
        String validFrom = seeded(0, "validTime"), validTo = seeded(0, "invalidTime");
        // The validity text puts the seeded validTime and invalidTime around its fixed words, as
        // 有效期：<from>至<to>.
        assertTrue(shown(a).containsAll(List.of("有效包月", "过期包月", "苏J12345", "¥100.00", "有效期：" + validFrom + "至" + validTo)));
        list(a, 0).getChildAt(0).findViewById(R.id.tvSeeMouth).performClick();
        // The range dialog of the valid package lists its single range.
        assertArrayEquals(new String[]{"亭湖区夜间路内停车"}, items());

        ((TabLayout) a.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(shown(a).contains("有效期：" + seeded(1, "validTime") + "至" + seeded(1, "invalidTime")));

        list(a, 1).getChildAt(0).findViewById(R.id.tvReTime).performClick();
        Intent renew = next();
        // Renewing from the expired tab passes fromPage 2.
        assertEquals(2, renew.getIntExtra("fromPage", 0));
        MouthNightOrderActivity order = open(MouthNightOrderActivity.class, renew);
        // The renewal starts where the expired package ended, at its invalidTime.
        assertTrue(texts(order).containsAll(List.of("苏J12345", seeded(1, "invalidTime"), "100.00")));
        order.findViewById(R.id.tv_start_time).performClick();
        press((DatePickerDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        // Accepting the picker unchanged puts today's date on the form.
        assertTrue(texts(order).contains(LocalDate.now().toString()));
    }

    @Test
    public void pagesThroughValidAndExpiredPackagesTenAtATime() {
        signIn();
        // One call per tab adds 24 packages for member 10001, the first pair of dates for the
        // valid tab and the second for the expired one. At ten a page that makes two full pages
        // and a last page of four.
        for (String[] when : new String[][]{{"$-1d", "$+29d"}, {"$-60d", "$-30d"}})
            PagedListsTest.add("monthRecords", 24, "userId", "10001", "plate", "苏A00#", "plateColor", "0", "money", "100.00",
                    "rangeName", "亭湖区夜间路内停车", "validTime", when[0], "invalidTime", when[1]);
        MouthNightListActivity a = open(MouthNightListActivity.class, new Intent());
        after(500);
        for (int tab = 0; tab < 2; tab++) {
            Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
            // Each tab is paged through with its own refresh layout and adapter, with rows keyed
            // by plate.
            PagedListsTest.pageThrough(f, f.getView().findViewById(R.id.swipeRefreshLayout),
                    (UcAdapter<MonthVehicleRecordDto>) list(a, tab).getAdapter(), MonthVehicleRecordDto::getPlate);
        }
    }

    @Test
    public void renewsAValidPackageByAlipay() {
        signIn();
        MouthNightListActivity a = open(MouthNightListActivity.class, new Intent());
        after(500);
        waitFor(() -> list(a, 0).getAdapter().getItemCount() == 1);
        shown(a);
        list(a, 0).getChildAt(0).findViewById(R.id.tvReTime).performClick();
        MouthNightOrderActivity order = open(MouthNightOrderActivity.class, next());
        String from = seeded(0, "invalidTime");
        // A renewal of a valid package also starts at its invalidTime, with 1 and 100.00 on the
        // form.
        assertTrue(texts(order).containsAll(List.of("苏J12345", from, "1", "100.00")));
        order.findViewById(R.id.tv_num).performClick();
        assertArrayEquals(new String[]{"亭湖区夜间路内停车"}, items());

        order.findViewById(R.id.superButton).performClick();
        MouthUserPayActivity pay = open(MouthUserPayActivity.class, next());
        assertEquals("100.00", ((TextView) pay.findViewById(R.id.needPay)).getText().toString());
        // Queues the result the next pay call returns. With it the pay screen finishes and its
        // result intent carries true.
        PayTask.setNextResult("9000");
        pay.findViewById(R.id.bt_play).performClick();
        Intent result = next();
        assertTrue(result.getBooleanExtra("result", false));
        assertTrue(pay.isFinishing());
        // Once the trade is completed, the server holds three records, and the new one at index 2
        // starts at the old package's invalidTime.
        ParkingServer.completeTrade(ParkingServer.lastTradeNo());
        assertEquals(3, ParkingServer.list("monthRecords").size());
        assertEquals(from, ParkingServer.list("monthRecords").get(2).getAsJsonObject().get("validTime").getAsString());

        MouthPayResultActivity done = open(MouthPayResultActivity.class, result);
        assertTrue(texts(done).contains("完　成"));
        done.findViewById(R.id.sure).performClick();
        // Closing the result screen also finishes the order screen behind it.
        assertTrue(done.isFinishing() && order.isFinishing());
    }

    @Test
    public void ordersANewPackageWithAChosenStartAndFailsWithWeChat() {
        signIn();
        MouthNightListActivity a = open(MouthNightListActivity.class, new Intent());
        a.findViewById(R.id.btGo1).performClick();
        MouthNightOrderActivity order = open(MouthNightOrderActivity.class, next());
        loaded();
        order.findViewById(R.id.tv_plate).performClick();
        // Only the seeded approved plate is offered.
        assertArrayEquals(new String[]{"苏J12345"}, items());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(texts(order).containsAll(List.of("苏J12345", LocalDate.now().toString(), "1", "100.00")));

        order.findViewById(R.id.tv_start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate start = LocalDate.now().plusDays(3);
        // DatePicker months count from 0, hence the minus one. For example, a start on 13 June is
        // set as year, 5, 13.
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        press(picker, DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(order).contains(start.toString()));

        order.findViewById(R.id.superButton).performClick();
        MouthUserPayActivity pay = open(MouthUserPayActivity.class, next());
        // The WeChat choice ends in a false result intent and a finished pay screen.
        pay.findViewById(R.id.tv_wechat).performClick();
        pay.findViewById(R.id.bt_play).performClick();
        Intent result = next();
        assertTrue(!result.getBooleanExtra("result", true) && pay.isFinishing());
        MouthPayResultActivity failed = open(MouthPayResultActivity.class, result);
        // The failed result shows sbReturn, and its tap closes both the result screen and the
        // order screen.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.sbReturn).getVisibility());
        failed.findViewById(R.id.sbReturn).performClick();
        assertTrue(failed.isFinishing() && order.isFinishing());
    }

    @Test
    public void aRenewalOpenedWithoutItsPackageStillAnswersTheRangeCount() {
        signIn();
        // created only, so that its one plate query has ended before the next test
        MouthNightOrderActivity order = Robolectric.buildActivity(MouthNightOrderActivity.class, new Intent().putExtra("fromPage", 2)).create().get();
        loaded();
        // The screen is opened with fromPage 2 and no package extra, yet tapping the range count
        // must still leave it open.
        order.findViewById(R.id.tv_num).performClick();
        assertFalse(order.isFinishing());
    }

    @Test
    public void withoutAnApprovedPlateOffersToApplyAndTheServerRefusesToCharge() {
        signIn();
        // Member 10002 has no approved plate, so the plate tap raises a dialog instead of a plate
        // list.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        MouthNightOrderActivity order = open(MouthNightOrderActivity.class, new Intent().putExtra("fromPage", 0));
        loaded();
        order.findViewById(R.id.tv_plate).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button opens the application list, and its negative button
        // finishes the order screen.
        assertEquals(MouthCarManagerActivity.class.getName(), next().getComponent().getClassName());
        order.findViewById(R.id.tv_plate).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(order.isFinishing());

        // A request built by hand for plate 苏J8B321 goes straight to the pay screen, past the
        // order screen's plate check.
        signIn();
        PayMonthReq req = new PayMonthReq();
        req.setPlate("苏J8B321");
        req.setPlateColor("1");
        req.setValidTime(LocalDate.now().toString());
        req.setPayMoney("100.00");
        MouthUserPayActivity pay = open(MouthUserPayActivity.class, new Intent().putExtra("fromPage", 0).putExtra("", req));
        pay.findViewById(R.id.bt_play).performClick();
        // The loading dialog is a ProgressDialog, itself an AlertDialog, so it is skipped while
        // waiting for the server's refusal.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog) && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("该车辆未通过月租审核", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refusal leaves the seed's two records unchanged.
        assertEquals(2, ParkingServer.list("monthRecords").size());
    }
}
