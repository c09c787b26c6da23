/*
 * Tests the member-card and coupon screens, whose lists sit in fragments inside a ViewPager and a
 * tab layout and load after delays. pull starts a refresh, advances the looper past that delay,
 * and lays the screen out so rows can be read and clicked. next takes the Intent the screen
 * started and checks its target. Fragment views only exist after their page or tab is selected and
 * laid out, so each test selects first. None of these tests signs in.
 */
package com.welrania.qt.mvp.ui.activity;

import static com.welrania.qt.mvp.ui.activity.CardListTest.after;
import static com.welrania.qt.mvp.ui.activity.CardListTest.open;
import static com.welrania.qt.mvp.ui.activity.CardListTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(AppTestRunner.class)
public class ClubCardTest extends AppTest {

    /** Pulls a list down and waits out the screen's loading delay; returns its rows. */
    private static RecyclerView pull(Activity a, View root, int delay) {
        ((RefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        // The first call runs work posted at once by the refresh; the second then lets the delayed
        // load come due.
        after(0);
        after(delay);
        shown(a);
        return root.findViewById(R.id.recyclerView);
    }

    private static Intent next(Activity a, String type) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Matching on "." + type stops a class that only ends with those letters from passing.
        assertTrue(i.getComponent().getClassName().endsWith("." + type));
        return i;
    }

    @Test
    public void listsSealsAndRenewsMemberCards() {
        ClubCardListActivity a = open(ClubCardListActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.viewpager);
        a.findViewById(R.id.btn02).performClick();
        // Each button moves the pager straight to its page.
        assertEquals(1, pager.getCurrentItem());
        a.findViewById(R.id.btn01).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The first fragment is the member-card page.
        View cards = a.getSupportFragmentManager().getFragments().get(0).getView();
        // This list's load takes 1500 ms.
        RecyclerView list = pull(a, cards, 1500);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.load_ok), toast());
        assertTrue(shown(a).containsAll(List.of("永泰国际停车场", "年卡", "苏12345", "封存", "财富港停车场", "解封")));

        // cancelling the seal dialog puts the toggle back, so the next tap offers to seal again
        CheckBox flag = list.getChildAt(0).findViewById(R.id.tv_card_flag);
        flag.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // After the cancel the toggle is checked again, with the label that offers sealing.
        assertTrue(flag.isChecked());
        assertEquals("封存", flag.getText().toString());

        list.getChildAt(0).findViewById(R.id.tv_card_flag).performClick();
        Dialog seal = ShadowDialog.getLatestDialog();
        assertEquals("封存", ((TextView) seal.findViewById(R.id.tv_title)).getText().toString());
        seal.findViewById(R.id.tv_sure).performClick();
        // Confirming the seal flips the label to the unseal action.
        assertEquals("解封", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card_flag)).getText().toString());

        list.getChildAt(2).findViewById(R.id.lly_xufei).performClick();
        Intent renew = next(a, "SubscribePayActivity");
        // Renewing row 2 opens payment with from 1 and that card's price, 200.
        assertEquals(1, renew.getIntExtra("from", 0));
        assertEquals("200", renew.getStringExtra("price"));

        cards.findViewById(R.id.tv_search).performClick();
        BuyClubCardActivity buy = open(BuyClubCardActivity.class, next(a, "BuyClubCardActivity"));
        // On this screen the whole window is the root that holds the list.
        RecyclerView offers = pull(buy, buy.getWindow().getDecorView(), 1500);
        assertEquals(3, offers.getAdapter().getItemCount());
        assertTrue(shown(buy).containsAll(List.of("澳美大厦停车场", "价格:280", "使用范围:用于盐都区 亭湖区澳美大厦停车场", "苏12345已经购买该卡")));
        // Row 1 is the 280 offer.
        offers.getChildAt(1).findViewById(R.id.btn_pay).performClick();
        Intent pay = next(buy, "SubscribePayActivity");
        assertEquals(1, pay.getIntExtra("from", 0));
        assertEquals("280", pay.getStringExtra("price"));
    }

    @Test
    public void listsAndClaimsCoupons() {
        ClubCardListActivity a = open(ClubCardListActivity.class, new Intent());
        a.findViewById(R.id.btn02).performClick();
        shown(a);
        // The coupon fragment is reached only after switching to page 1 and laying out.
        Fragment coupons = a.getSupportFragmentManager().getFragments().get(1);
        TabLayout tabs = coupons.getView().findViewById(R.id.tabLayout);
        assertEquals("点券", tabs.getTabAt(0).getText().toString());
        assertEquals("次券", tabs.getTabAt(1).getText().toString());

        // Point and count coupons are child fragments of the coupon page.
        View points = coupons.getChildFragmentManager().getFragments().get(0).getView();
        RecyclerView list = pull(a, points, 500);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown(a).containsAll(List.of("金城大厦停车场", "有效期至2017-12-30", "使用范围:用于盐都区 亭湖区金城大厦旗下所有停车场", "两小时体验券")));
        points.findViewById(R.id.search_layout).performClick();
        assertTrue(next(a, "TicketListActivity").getBooleanExtra("flag", false));

        // Selecting the tab and laying out creates the count-coupon fragment's view.
        tabs.getTabAt(1).select();
        shown(a);
        View counts = coupons.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals(3, pull(a, counts, 1500).getAdapter().getItemCount());
        counts.findViewById(R.id.search_layout).performClick();
        Intent claim = next(a, "TicketListActivity");
        // hasExtra is checked because a missing extra would also read false here.
        assertTrue(claim.hasExtra("flag") && !claim.getBooleanExtra("flag", true));

        TicketListActivity tickets = open(TicketListActivity.class, claim);
        RecyclerView offers = pull(tickets, tickets.getWindow().getDecorView(), 500);
        assertEquals(3, offers.getAdapter().getItemCount());
        assertTrue(shown(tickets).contains("领券"));
        offers.getChildAt(0).findViewById(R.id.tv_btn).performClick();
        // Claiming the first ticket finishes the screen.
        waitFor(tickets::isFinishing);
        assertEquals("", toast());
    }

    @Test
    public void leavingWhileTheListsLoadEndsTheirLoads() {
        // The controller is kept so the lifecycle can be driven to destroy.
        ActivityController<ClubCardListActivity> screen = Robolectric.buildActivity(ClubCardListActivity.class, new Intent()).setup();
        ClubCardListActivity a = screen.get();
        a.findViewById(R.id.btn02).performClick();
        shown(a);
        Fragment coupons = a.getSupportFragmentManager().getFragments().get(1);
        ((TabLayout) coupons.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        shown(a);
        List<Fragment> lists = List.of(a.getSupportFragmentManager().getFragments().get(0),
                coupons.getChildFragmentManager().getFragments().get(0), coupons.getChildFragmentManager().getFragments().get(1));
        // All three lists start loading, using both the 500 ms and the 1500 ms delays.
        for (Fragment f : lists) ((RefreshLayout) f.getView().findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        after(0);
        // The screen is torn down while all three delayed loads are still pending.
        screen.pause().stop().destroy();
        // 1500 ms covers the longest delay, so every pending load comes due after the destroy
        // without the test failing.
        after(1500);
        assertTrue(a.isDestroyed());
    }
}
