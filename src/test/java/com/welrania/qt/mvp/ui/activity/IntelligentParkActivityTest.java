/*
 * Tests the parking tiles hosted by ParkFragment and the screens they start.
 * IntelligentParkActivity pages one fragment per parked car in a ViewPager with dots. The tests
 * find a page by the plate in its "parkBean" argument, read its running time, open its rules
 * dialog and start payment, which hands the amount and the record to UserPayActivity. A stay with
 * no fee yet shows a toast instead, and a member with no records sees the empty view. The last
 * test checks where each tile leads and the member card and valet screens.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.ui.fragment.ParkFragment;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.time.Duration;

import server.ParkingServer;

/** The park tiles and the screens they open: my parked cars page by page, and the member cards. */
@RunWith(AppTestRunner.class)
public class IntelligentParkActivityTest extends AppTest {

    /**
     * Each call builds a fresh MainActivity, so intents from earlier tiles never reach the one
     * returned; the result is null when the tile starts nothing.
     */
    private static Intent tile(int id) {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing shows the tiles: the main screen hosts them here
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, new ParkFragment()).commitNow();
        click(host.findViewById(id));
        return shadowOf(host).getNextStartedActivity();
    }

    /** The page of a plate, turned to. */
    private static View page(IntelligentParkActivity a, String plate) {
        ViewPager pager = a.findViewById(R.id.content);
        // Fragments are taken from the adapter by index, not from the view tree, and the plate is
        // read from the serialized record in their arguments.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Fragment f = ((IntelligentParkActivity.ParkPagerAdapter) pager.getAdapter()).getItem(i);
            if (plate.equals(((ParkingRecordCacheDto) f.requireArguments().getSerializable("parkBean")).getPlate())) {
                // Jumping without smooth scroll and then idling the main looper lets the pager
                // create the page view before it is read; a plate with no page returns null.
                pager.setCurrentItem(i, false);
                shadowOf(Looper.getMainLooper()).idle();
                return f.getView();
            }
        }
        return null;
    }

    /**
     * Parses h:mm:ss, for example "1:35:00" gives 3600 + 2100 + 0 = 5700 seconds; a string with
     * fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    private static long seconds(String hms) {
        String[] p = hms.split(":");
        return Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2]);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachParkedCarWithItsRunningTimeAndGoesToPay() {
        signIn();
        Intent open = tile(R.id.intelligentParkingLayout);
        IntelligentParkActivity a = Robolectric.buildActivity(IntelligentParkActivity.class, open).setup().get();
        ViewPager pager = a.findViewById(R.id.content);
        // The adapter may still be null while loading, so it is checked before its count.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.dots)).getChildCount());
        View road = page(a, "苏J12345");
        assertEquals("苏J12345", text(road, R.id.plate));
        assertEquals("解放南路", text(road, R.id.sectionName));
        assertEquals("6.00", text(road, R.id.parkPrice));
        // 95 minutes is 5700 seconds; "at least" allows for time passing during the test.
        assertTrue(seconds(text(road, R.id.parkTime)) >= 95 * 60);

        click(road.findViewById(R.id.rules));
        assertEquals("前15分钟免费,3元/小时,18元封顶", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rules)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.close));

        click(road.findViewById(R.id.sure));
        // Payment starts asynchronously, so peek waits without consuming the intent that the next
        // line takes.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("6.00", ((BoPostpaidDto) pay.getSerializableExtra("boPostpaidDto")).getPayMoney());
        assertEquals("R1001", ((ParkingRecordCacheDto) pay.getSerializableExtra("parkBean")).getRecordCode());
        // The default of -1 tells a missing extra apart from page 0.
        assertEquals(0, pay.getIntExtra("fromPage", -1));

        // The "pay_finish" tag must match the subscriber's tag for the post to be delivered and
        // close the screen.
        EventBus.getDefault().post(new FinishActMsg(), "pay_finish"); // as a finished payment posts it
        assertTrue(a.isFinishing());
    }

    @Test
    public void aStayInItsFreeMinutesKeepsCountingAndNeedsNoPaymentAndNoCarShowsTheEmptyView() {
        signIn();
        // Adds a stay with an empty end time and nothing paid, raising the page count from the two
        // seeded cars to three.
        ParkingServer.add("records", row("recordCode", "R2001", "type", "0", "range", "S002", "plate", "苏JD6688", "plateColor", "0",
                "startTime", "@-5", "endTime", "", "recordStatus", "31", "alreadPayMoney", "0.00", "vipType", ""));
        IntelligentParkActivity a = Robolectric.buildActivity(IntelligentParkActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.content);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        View free = page(a, "苏JD6688");
        assertEquals("苏JD6688", text(free, R.id.plate));
        long parked = seconds(text(free, R.id.parkTime));
        assertTrue(parked >= 5 * 60);
        // the clock keeps running past the time parked so far
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        // Six idled minutes are 360 seconds; requiring 350 leaves ten seconds of slack for tick
        // timing.
        assertTrue(seconds(text(free, R.id.parkTime)) >= parked + 5 * 60 + 50);
        click(free.findViewById(R.id.sure));
        waitFor(() -> "还未产生费用,暂不需要支付".equals(toast()));
        // A stay with no fee starts no payment screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Another member id with no records drives the empty-state branch.
        me.jessyan.art.utils.DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        IntelligentParkActivity none = Robolectric.buildActivity(IntelligentParkActivity.class).setup().get();
        waitFor(() -> "暂无绑定车辆".equals(toast()));
        assertEquals(View.VISIBLE, none.findViewById(R.id.noCarPark).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.haveCarPark).getVisibility());
    }

    @Test
    public void tilesOpenTheirScreensAndTheMemberCardsShowFourCards() {
        signIn();
        assertEquals(WebsiteServiceActivity.class.getName(), tile(R.id.DotServiceLayout).getComponent().getClassName());
        Intent subscribe = tile(R.id.falseTimeTransactionLayout);
        assertEquals(SubscribeListActivity.class.getName(), subscribe.getComponent().getClassName());
        assertEquals(100, subscribe.getIntExtra("flag", 0));
        // The mobile service tile starts no activity.
        assertEquals(null, tile(R.id.mobileServiceLayout));
        Intent vip = tile(R.id.vipLayout);
        assertEquals(4, vip.getIntExtra("flag", 0));
        PreActivity cards = Robolectric.buildActivity(PreActivity.class, vip).setup().get();
        layout(cards);
        assertTrue(texts(cards).contains("会员卡"));
        assertEquals(View.GONE, cards.findViewById(R.id.imgSee).getVisibility());
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        // The second card's background must come from img_vip_two.
        assertEquals(R.drawable.img_vip_two, shadowOf(list.getChildAt(1).findViewById(R.id.allLayout).getBackground()).getCreatedFromResId());

        // flag 3 opens the valet variant, where imgSee shows pre_dbc.
        PreActivity valet = Robolectric.buildActivity(PreActivity.class, new Intent().putExtra("flag", 3)).setup().get();
        assertTrue(texts(valet).contains("代泊车"));
        assertEquals(R.drawable.pre_dbc, shadowOf(((android.widget.ImageView) valet.findViewById(R.id.imgSee)).getDrawable()).getCreatedFromResId());
    }
}
