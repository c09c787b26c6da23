/*
 * Walks the charging-pile list, detail and hire form, the shared-space hire form and its pay
 * screen, and the hire and booking record lists. Pile and space data come from ParkingMockData,
 * which the screens fill and append to, and each screen's intent carries the choices on, with from
 * 50 marking a pile booking. Screens does the pulling, clicking, following of started activities
 * and date picking.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.qt.mvp.ui.widget.SearchEditText;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Charging piles, the hire form, and the hire and booking records. */
@RunWith(AppTestRunner.class)
public class PilesAndHireTest extends AppTest {

    @Test
    public void browsesFiltersAndBooksAChargingPile() {
        SubscribePilesActivity a = Robolectric.buildActivity(SubscribePilesActivity.class).setup().get();
        // the piles show once the POI search for parking in the city has answered
        waitFor(() -> !ParkingMockData.getSubscribePiles().isEmpty());
        // Screens.pull hands back the pulled RecyclerView, holding 4 piles.
        RecyclerView rv = Screens.pull(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("科技馆", "人民南路7号科技馆正门西侧停车场", "10", "5元")));
        SearchEditText search = a.findViewById(R.id.searchEditText);
        search.setText("凤凰");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching 凤凰 narrows the same adapter to one pile without another pull.
        assertEquals(1, rv.getAdapter().getItemCount());
        // Laid out so the single row has a child view to click.
        Screens.layout(a);

        Screens.click(rv.getChildAt(0));
        // Screens.next builds SubscribePilesDetailActivity from the intent the list fired.
        SubscribePilesDetailActivity d = Screens.next(a, SubscribePilesDetailActivity.class);
        List<String> t = texts(d);
        assertTrue(t.containsAll(List.of("凤凰花园", "高新区凤凰南路与青年路交界处", "周一至周日", "5元每小时 30元封顶",
                "快充8元/小时 慢充6元每小时", "5元/小时", "示范泊车运营集团", "4006699257")));
        // fast and slow counts both
        assertEquals(2, t.stream().filter("空闲6/共20"::equals).count());

        Screens.click(d.findViewById(R.id.bt_play));
        Intent i = shadowOf(d).getNextStartedActivity();
        // from 50 carries on to the hire form, which then titles itself 预约充电桩.
        assertEquals(50, i.getIntExtra("from", 0));
        assertEquals("凤凰花园", ((SubscribePilesBean) i.getSerializableExtra("detail")).getTitle());
        // The same tap appends the pile to ParkingMockData.subscribePiles, so its last entry is
        // 凤凰花园.
        List<SubscribePilesBean> booked = ParkingMockData.subscribePiles;
        assertEquals("凤凰花园", booked.get(booked.size() - 1).getTitle());

        HireParkCarActivity h = Robolectric.buildActivity(HireParkCarActivity.class, i).setup().get();
        assertEquals("预约充电桩", ((CommonTitleBar) h.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
        Screens.click(h.findViewById(R.id.hire_way));
        AlertDialog way = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the hire-way dialog is 周租.
        shadowOf(way).clickOnItem(1);
        assertEquals("周租", ((SuperTextView) h.findViewById(R.id.hire_way)).getCenterString());
        // The month argument counts from 0: 4 gives 5月, so (2030, 4, 1, 9, 5) shows 2030年5月1日
        // 09:05.
        Screens.pick(h.findViewById(R.id.start_time), 2030, 4, 1, 9, 5);
        Screens.pick(h.findViewById(R.id.end_time), 2030, 4, 8, 18, 30);
        assertEquals("2030年5月1日 09:05", ((SuperTextView) h.findViewById(R.id.start_time)).getCenterString());
        assertEquals("2030年5月8日 18:30", ((SuperTextView) h.findViewById(R.id.end_time)).getCenterString());
        Screens.click(h.findViewById(R.id.bt_play));
        Intent p = shadowOf(h).getNextStartedActivity();
        assertEquals(SubscribePayActivity.class.getName(), p.getComponent().getClassName());
        assertEquals(50, p.getIntExtra("from", 0));
        // The pile's price goes on as the string "5".
        assertEquals("5", p.getStringExtra("price"));
        assertEquals("凤凰花园", p.getStringExtra("parklotName"));
    }

    @Test
    public void hireFormWantsBothTimesAndPaysASharedSpaceAtThePriceOfTheChosenWay() {
        // A bare space with only a title and three prices, enough for the detail and hire screens.
        ShareParkCarBean space = new ShareParkCarBean();
        space.setTitle("盐城万达广场停车场");
        space.setMouthPrice("150");
        space.setWeekPrice("50");
        space.setDayPrice("15");
        ParkingDetailActivity d = Robolectric.buildActivity(ParkingDetailActivity.class, new Intent().putExtra("detail", space)).setup().get();
        Screens.click(d.findViewById(R.id.superbtn));
        HireParkCarActivity h = Screens.next(d, HireParkCarActivity.class);
        // With no times the form refuses with a toast, asking for the start time before the end
        // time.
        Screens.click(h.findViewById(R.id.bt_play));
        assertEquals("请选择开始时间", toast());
        Screens.pick(h.findViewById(R.id.start_time), 2030, 0, 2, 8, 0);
        Screens.click(h.findViewById(R.id.bt_play));
        assertEquals("请选择结束时间", toast());
        Screens.pick(h.findViewById(R.id.end_time), 2030, 0, 3, 8, 0);
        Screens.click(h.findViewById(R.id.hire_way));
        // Item 1, the week way, so the pay screen charges the week price of 50 rather than 150 or
        // 15.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Screens.click(h.findViewById(R.id.bt_play));
        Intent p = shadowOf(h).getNextStartedActivity();
        assertEquals("盐城万达广场停车场", p.getStringExtra("parklotName"));
        SubscribePayActivity pay = Robolectric.buildActivity(SubscribePayActivity.class, p).setup().get();
        assertTrue(texts(pay).contains("支付金额:50元"));
    }

    @Test
    public void listsHireRecordsAndShowsOne() {
        HireRecordActivity a = Robolectric.buildActivity(HireRecordActivity.class).setup().get();
        // Hire records fill from sample data: 4 rows and the load_ok toast.
        RecyclerView rv = Screens.pull(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.load_ok), toast());
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("澳美大厦停车场", "车位编号:1057", "2017-12-14", "待使用", "租赁费用:200元")));
        // The row at index 1 is the 澳美大厦停车场 hire checked below.
        Screens.click(rv.getChildAt(1));
        HireDetilActivity d = Screens.next(a, HireDetilActivity.class);
        assertTrue(texts(d).containsAll(List.of("澳美大厦停车场", "车位编号:1057", "13800000002", "周租", "2017-12-14",
                "2018-10-26", "80", "200", "待使用")));
    }

    @Test
    public void listsBookingsByKind() {
        // a booked pile is kept locally and listed under "预约充电"
        signIn();
        // A pile booking paid on SubscribePayActivity with from 50; price 7 shows up later as
        // 预约费用:7元.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SubscribePayActivity.class)
                .putExtra("from", 50).putExtra("price", "7").putExtra("parklotName", "盐城国际软件园");
        SubscribePayActivity pay = Robolectric.buildActivity(SubscribePayActivity.class, i).setup().get();
        SuperTextView select = pay.findViewById(R.id.tv_select);
        // Pays only after tv_select shows its right-hand text.
        waitFor(() -> select.getRightString().length() > 0);
        Screens.click(pay.findViewById(R.id.bt_play));

        // Titles by from; index 2 is empty and the loop never visits it.
        String[] titles = {"预约车位", "错时停车", "", "预约充电"};
        for (int from : new int[]{0, 1, 3}) {
            SubscribeBerthActivity a = Robolectric.buildActivity(SubscribeBerthActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SubscribeBerthActivity.class).putExtra("from", from)).setup().get();
            assertEquals(titles[from], ((CommonTitleBar) a.findViewById(R.id.titlebar)).getCenterTextView().getText().toString());
            // Only the charging list, from 3, is pulled and must show the booking just paid.
            if (from == 3) {
                Screens.pull(a);
                List<String> t = texts(a);
                assertTrue(t.containsAll(List.of("盐城国际软件园", "车位编号:1068", "预约中", "预约费用:7元")));
            }
        }
    }
}
