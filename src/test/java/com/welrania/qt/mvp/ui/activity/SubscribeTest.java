/*
 * Covers reserving a parking space: the list in its two modes, the detail it opens, and the pay
 * screen that books. Results are checked as toasts, as rows in ParkingServer's reservations and
 * wrongParkings collections, and as records kept locally by ParkingMockData. The pay tests also
 * cover a member without cars, a balance too low for the wallet, a lot the server refuses and pay
 * types not yet open.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

/** Browse spaces to reserve, see one, and book it on the pay screen. */
@RunWith(AppTestRunner.class)
public class SubscribeTest extends AppTest {

    /**
     * Flag 0 gives the reservable list with its search bar. Flag 100 gives the 错时交易 list without
     * it.
     */
    private static SubscribeListActivity list(int flag) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubscribeListActivity.class).putExtra("flag", flag);
        return Robolectric.buildActivity(SubscribeListActivity.class, i).setup().get();
    }

    /** The pay screen once the balance (and, for a member with cars, the first plate) has arrived. */
    private static SubscribePayActivity pay(int from, String price, boolean car, String lot) {
        // Sets the same three extras the detail screen sends, so a pay screen opens without the
        // list.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubscribePayActivity.class)
                .putExtra("from", from).putExtra("price", price).putExtra("parklotName", lot);
        SubscribePayActivity a = Robolectric.buildActivity(SubscribePayActivity.class, i).setup().get();
        // Pass car false for a member without cars: their plate label never fills, and waiting on
        // it would never end.
        waitFor(() -> ((SuperTextView) a.findViewById(R.id.tv_wallet)).getCenterString().length() > 0
                && (!car || ((SuperTextView) a.findViewById(R.id.tv_select)).getRightString().length() > 0));
        return a;
    }

    @Test
    public void browsesFiltersAndNavigatesToTheSpacesToReserve() {
        SubscribeListActivity a = list(0);
        RecyclerView rv = Screens.pull(a);
        // A pull loads three rows and shows the load_ok toast.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(getString(R.string.load_ok), toast());
        List<String> t = texts(a);
        assertTrue(t.containsAll(List.of("南金鹰购物中心地下停车场", "盐都区解放南路268号", "5", "4元")));
        assertEquals(View.VISIBLE, a.findViewById(R.id.temp_lly).getVisibility());

        // no map app on this host: the navigation falls through to the (blank) hint
        Screens.click(rv.getChildAt(0).findViewById(R.id.img_guide));
        assertEquals("", toast());
        assertNull(shadowOf(a).getNextStartedActivity());

        SearchEditText search = a.findViewById(R.id.searchEditText);
        search.setText("宝龙");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Counted straight after the search action with no wait, so the 宝龙 filter narrows three
        // rows to one at once.
        assertEquals(1, rv.getAdapter().getItemCount());
        // no match keeps the rows
        search.setText("万达");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 万达 matches nothing, and the single 宝龙 row stays.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void offPeakSpacesHaveTheirOwnTitleAndNoSearch() {
        SubscribeListActivity a = list(100);
        assertEquals("错时交易", ((CommonTitleBar) a.findViewById(R.id.titleBar)).getCenterTextView().getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.temp_lly).getVisibility());
        // The off-peak list still loads three rows on a pull.
        assertEquals(3, Screens.pull(a).getAdapter().getItemCount());
    }

    @Test
    public void seesASpaceAndReservesItThenTheDetailCloses() {
        signIn();
        SubscribeListActivity a = list(0);
        Screens.click(Screens.pull(a).getChildAt(0));
        SubscribeDetailActivity d = Screens.next(a, SubscribeDetailActivity.class);
        assertTrue(texts(d).containsAll(List.of("南金鹰购物中心地下停车场", "盐都区解放南路268号", "10", "5", "4", "0515-80896699")));
        Screens.click(d.findViewById(R.id.superButton));
        Intent i = shadowOf(d).getNextStartedActivity();
        // The detail's book button hands from 0, price "4" and the lot name to the pay screen.
        assertEquals(0, i.getIntExtra("from", -1));
        assertEquals("4", i.getStringExtra("price"));
        assertEquals("南金鹰购物中心地下停车场", i.getStringExtra("parklotName"));

        SubscribePayActivity p = Robolectric.buildActivity(SubscribePayActivity.class, i).setup().get();
        SuperTextView select = p.findViewById(R.id.tv_select);
        // The plate label fills after the screen opens, with the member's first car.
        waitFor(() -> select.getRightString().length() > 0);
        assertEquals("苏J12345", select.getRightString());
        waitFor(() -> ((SuperTextView) p.findViewById(R.id.tv_wallet)).getCenterString().equals("(余额：200.00)"));
        assertTrue(texts(p).contains("支付金额:4元"));

        Screens.click(p.findViewById(R.id.bt_play));
        waitFor(() -> "预约成功".equals(toast()));
        // The booking reached the server as one reservation carrying the plate and the member's
        // phone as userCode.
        JsonArray r = ParkingServer.list("reservations");
        assertEquals(1, r.size());
        assertEquals("苏J12345", r.get(0).getAsJsonObject().get("plate").getAsString());
        assertEquals("13800138000", r.get(0).getAsJsonObject().get("userCode").getAsString());
        // Success closes both the pay and the detail screen.
        assertTrue(p.isFinishing() && d.isFinishing());
        List<HireRecordBean> kept = ParkingMockData.getHireRecords();
        // The newest local hire record is this lot.
        assertEquals("南金鹰购物中心地下停车场", kept.get(kept.size() - 1).address);
    }

    @Test
    public void payScreenChecksTheCarTheBalanceAndThePayType() {
        // a member without cars is told so, and can't book
        signIn();
        // Overwriting the stored id after signIn switches to member 10002, who has no cars.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        SubscribePayActivity p = pay(0, "4", false, "南金鹰购物中心地下停车场");
        Screens.click(p.findViewById(R.id.tv_select));
        assertEquals("您还没有绑定车辆", toast());
        Screens.click(p.findViewById(R.id.bt_play));
        assertEquals("请选择您要预约支付的车辆", toast());

        // the wallet can't pay more than the balance; off-peak booking is sent to parking_wrong/insert
        signIn();
        p = pay(100, "250", true, "北金鹰购物中心地下停车场");
        assertEquals("苏J12345", ((SuperTextView) p.findViewById(R.id.tv_select)).getRightString());
        // tv_wallet picks the wallet. 250 is more than the 200.00 balance, so it is refused and
        // nothing reaches wrongParkings.
        Screens.click(p.findViewById(R.id.tv_wallet));
        Screens.click(p.findViewById(R.id.bt_play));
        assertEquals("余额不足,请充值", toast());
        assertEquals(0, ParkingServer.list("wrongParkings").size());
        // With tv_aplay the same 250 goes through, and from 100 books one row into wrongParkings.
        Screens.click(p.findViewById(R.id.tv_aplay));
        Screens.click(p.findViewById(R.id.bt_play));
        waitFor(() -> "预约成功".equals(toast()));
        assertEquals(1, ParkingServer.list("wrongParkings").size());

        // the server refuses a lot without free berths
        p = pay(0, "5", true, "市第一人民医院停车场");
        Screens.click(p.findViewById(R.id.bt_play));
        waitFor(() -> "预约失败".equals(toast()));
        assertEquals(0, ParkingServer.list("reservations").size());
        // nothing is kept locally for a refused booking
        List<HireRecordBean> hired = ParkingMockData.getHireRecords();
        // getHireRecords may be null when nothing has been kept.
        assertTrue(hired == null || hired.stream().noneMatch(r -> "市第一人民医院停车场".equals(r.address)));

        // a charging pile or hired space is only kept locally; two pay types aren't open yet
        p = pay(50, "5", true, "科技馆");
        Screens.click(p.findViewById(R.id.tv_unionpay));
        Screens.click(p.findViewById(R.id.bt_play));
        assertEquals("该支付方式暂未开放", toast());
        Screens.click(p.findViewById(R.id.tv_onepay));
        Screens.click(p.findViewById(R.id.bt_play));
        assertEquals("该支付方式暂未开放", toast());
        // With tv_wechat the booking completes and closes the screen. The newest lease record
        // holds hirePrice "5".
        Screens.click(p.findViewById(R.id.tv_wechat));
        Screens.click(p.findViewById(R.id.bt_play));
        assertTrue(p.isFinishing());
        assertEquals("5", ParkingMockData.getLeaseRecords().get(ParkingMockData.getLeaseRecords().size() - 1).hirePrice);
    }

    /**
     * Reads a string resource through the application, so the expected toast follows the app's
     * resources.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
