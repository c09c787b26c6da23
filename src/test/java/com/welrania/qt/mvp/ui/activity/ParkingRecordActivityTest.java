/*
 * Checks the parking-history screen's two lists, road records in the fragment it starts with and
 * car-park records once ParkLotFragment is swapped in, and the record detail a row opens. open
 * refreshes the current fragment and waits for an exact row count; row and detail rely on open
 * having laid the list out.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.ui.fragment.ParkLotFragment;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(AppTestRunner.class)
public class ParkingRecordActivityTest extends AppTest {

    /** Opens my parking records, optionally puts the car-park list in, and pulls the list down. */
    private static ParkingRecordActivity open(boolean parkLots, int rows) {
        // open signs in itself, so the tests call it straight away.
        signIn();
        ParkingRecordActivity a = Robolectric.buildActivity(ParkingRecordActivity.class).setup().get();
        // commitNow applies the replace at once, so the lookup below already finds
        // ParkLotFragment.
        if (parkLots) a.getSupportFragmentManager().beginTransaction().replace(R.id.container, ParkLotFragment.newInstance()).commitNow();
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        ((OnRefreshListener) f).onRefresh((RefreshLayout) f.getView().findViewById(R.id.swipeRefreshLayout));
        // Waits for the exact count, 3 road records or 2 car-park records, before laying the list
        // out.
        waitFor(() -> list(a).getAdapter().getItemCount() == rows);
        layout(a);
        return a;
    }

    private static RecyclerView list(ParkingRecordActivity a) {
        // Looks the fragment up on every call, since open may have replaced the first one.
        return a.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recyclerView);
    }

    private static View row(ParkingRecordActivity a, int position) {
        // Only positions bound by layout have a view holder; any other gives null and this throws.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Builds the detail screen from a row's intent and waits for feeRows fee lines; 0 is a valid
     * wait for a record without fees.
     */
    private static ParkRecordDetailActivity detail(Intent intent, int feeRows) {
        ParkRecordDetailActivity d = Robolectric.buildActivity(ParkRecordDetailActivity.class, intent).setup().get();
        RecyclerView fees = d.findViewById(R.id.recyclerView);
        waitFor(() -> fees.getAdapter().getItemCount() == feeRows);
        layout(d);
        return d;
    }

    @Test
    public void listsMyRoadParkingHistoryAndOpensARecord() {
        ParkingRecordActivity a = open(false, 3);
        assertTrue(texts(a).containsAll(List.of("建军中路", "人民南路", "解放南路", "苏J8B321")));
        // The row's photo opens a dialog instead of the detail screen.
        row(a, 0).findViewById(R.id.carPic).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        row(a, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Road rows send flag "0"; car-park rows send "1".
        assertEquals("0", next.getStringExtra("flag"));
        // The row passes its whole SectionRecordHisPageDto, here record R0901.
        assertEquals("R0901", ((SectionRecordHisPageDto) next.getSerializableExtra("hisPageDto")).getRecordCode());
        ParkRecordDetailActivity d = detail(next, 1);
        assertTrue(texts(d).containsAll(List.of("建军中路", "苏J12345", "类型: 结算付费", "6.00元")));
    }

    @Test
    public void listsMyCarParkHistory() {
        ParkingRecordActivity a = open(true, 2);
        assertTrue(texts(a).containsAll(List.of("盐城万达广场停车场", "苏J8B321", "宝龙广场地下停车场", "苏J12345")));
    }

    @Test
    public void showsACarParkRecordsFeesOrSaysThereAreNone() {
        ParkingRecordActivity a = open(true, 2);
        row(a, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1", next.getStringExtra("flag"));
        assertTrue(texts(detail(next, 1)).containsAll(List.of("宝龙广场地下停车场", "9.00元")));

        row(a, 0).performClick();
        // The first car-park row has no fee lines: the list stays empty and the screen toasts
        // instead.
        detail(shadowOf(a).getNextStartedActivity(), 0);
        waitFor(() -> "没有停车记录详情".equals(toast()));
    }
}
