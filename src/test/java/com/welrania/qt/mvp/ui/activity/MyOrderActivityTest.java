/*
 * Checks the my-orders screen against the server's orders. It covers the unpaid and all tabs with
 * their rows, the pay screen an unpaid order opens, and deleting a finished order. open() selects
 * a pager tab, refreshes that tab's fragment directly and waits for the rows; list() and row()
 * then read the fragment of the pager's current page. A second screen loaded on the same data
 * keeps a deleted order, so a repeated delete through it fails.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.entity.payreq.BoPostpaidDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class MyOrderActivityTest extends AppTest {

    /** Opens my orders on a tab ("待支付" 0, "全部" 1) and pulls its list down. */
    private static MyOrderActivity open(int tab, int rows) {
        signIn();
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(tab);
        // Idling lets the ViewPager create the fragment for the chosen tab before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's fragments carry the tag android:switcher:<pager id>:<position>, the form
        // FragmentPagerAdapter uses, so the tab number finds its fragment.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        ((OnRefreshListener) f).onRefresh((RefreshLayout) f.getView().findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> list(a).getAdapter().getItemCount() == rows);
        layout(a);
        return a;
    }

    private static RecyclerView list(MyOrderActivity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
        return f.getView().findViewById(R.id.recyclerView);
    }

    private static String text(MyOrderActivity a, int row, int id) {
        return ((TextView) row(a, row).findViewById(id)).getText().toString();
    }

    private static View row(MyOrderActivity a, int row) {
        // findViewHolderForAdapterPosition returns null for rows not laid out, hence the layout
        // call in open().
        return list(a).findViewHolderForAdapterPosition(row).itemView;
    }

    private static List<String> orderIds() {
        List<String> ids = new ArrayList<>();
        // Reads ids straight from the server's store, so a delete is proven there and not just on
        // screen.
        for (JsonElement e : ParkingServer.list("orders")) ids.add(e.getAsJsonObject().get("id").getAsString());
        return ids;
    }

    @Test
    public void listsMyUnpaidOrders() {
        MyOrderActivity a = open(0, 1);
        assertEquals("D20001", text(a, 0, R.id.tv_order_num));
        assertEquals("苏J8B321", text(a, 0, R.id.tv_car_plate));
        assertEquals("待支付", text(a, 0, R.id.tvStatus));
        // The row shows the amount with the ￥ sign, the same 12.00 the pay screen receives.
        assertEquals("￥12.00", text(a, 0, R.id.tv_price));
    }

    @Test
    public void listsAllMyOrders() {
        MyOrderActivity a = open(1, 3);
        assertEquals("D20001", text(a, 0, R.id.tv_order_num));
        assertEquals("已成功", text(a, 1, R.id.tvStatus));
        assertEquals("删除订单", text(a, 1, R.id.tv_btn));
        // Row 2 swaps its time label and value for 月卡编号 and K30001.
        assertEquals("月卡编号", text(a, 2, R.id.temp_time));
        assertEquals("K30001", text(a, 2, R.id.tv_time));
    }

    @Test
    public void anUnpaidOrderOpensThePayScreen() {
        MyOrderActivity a = open(0, 1);
        row(a, 0).findViewById(R.id.tv_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPayActivity.class.getName(), next.getComponent().getClassName());
        BoPostpaidDto bill = (BoPostpaidDto) next.getSerializableExtra("boPostpaidDto");
        assertEquals("D20001", bill.getBoPkinCode());
        assertEquals("12.00", bill.getPayMoney());
        assertEquals("1", ((ParkingRecordCacheDto) next.getSerializableExtra("parkBean")).getType());
        assertEquals(0, next.getIntExtra("fromPage", -1));
    }

    @Test
    public void deletesAFinishedOrderAndAFailedDeleteKeepsTheList() {
        MyOrderActivity stale = open(1, 3);
        MyOrderActivity a = open(1, 3);
        row(a, 1).findViewById(R.id.tv_btn).performClick();
        // Row 1 is the finished order, whose button reads 删除订单. Deleting it reloads the list to
        // two rows.
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("删除成功", toast());
        assertFalse(orderIds().contains("D20002"));

        // The stale screen still shows D20002 at row 1. The server no longer has that order, so
        // the delete fails and the three rows stay.
        row(stale, 1).findViewById(R.id.tv_btn).performClick();
        waitFor(() -> "删除失败".equals(toast()));
        assertEquals(3, list(stale).getAdapter().getItemCount());
    }
}
