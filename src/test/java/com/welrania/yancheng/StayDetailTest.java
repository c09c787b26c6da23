/*
 * Follows a stay from the record list to its detail screen for each tab, then checks that pulling
 * to refresh fills the reservation list. rows waits for the tab's fragment to be shown and its
 * list to hold the expected count, then lays it out so row holders can be read.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.LoadParkDetailActivity;
import com.welrania.yancheng.activity.ParkingLotDetailActivity;
import com.welrania.yancheng.activity.ParkingRecordActivity;
import com.welrania.yancheng.activity.ParkingReservationActivity;
import com.welrania.yancheng.fragment.ParkingLotFragment;
import com.welrania.yancheng.fragment.RoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

/** Parking records by tab, the payments of a road stay and of a car-park stay, reservations. */
@RunWith(AppTestRunner.class)
public class StayDetailTest extends AppTest {

    private static RecyclerView rows(ParkingRecordActivity a, Class<? extends Fragment> tab, int count) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                // A tab switch may still be pending, so the fragment is first awaited as visible,
                // and only then is its list count awaited.
                waitFor(() -> !f.isHidden());
                RecyclerView rv = f.getView().findViewById(R.id.rv_optional);
                waitFor(() -> rv.getAdapter().getItemCount() == count);
                Old.layout(a);
                return rv;
            }
        }
        throw new AssertionError(tab);
    }

    @Test
    public void opensARoadStayAndACarParkStayWithTheirPayments() {
        Old.signIn();
        ParkingRecordActivity a = Robolectric.buildActivity(ParkingRecordActivity.class).setup().get();
        RecyclerView road = rows(a, RoadFragment.class, 3);
        road.findViewHolderForAdapterPosition(0).itemView.performClick();
        LoadParkDetailActivity d = Old.next(a, LoadParkDetailActivity.class);
        // The detail screen fills its figures after opening, so the payment label is awaited
        // before the remaining labels are checked together.
        waitFor(() -> texts(d).contains("APP付费后付"));
        assertTrue(texts(d).containsAll(List.of("建军中路", "苏J12345", "泊位号：002901", "6.00元")));

        a.findViewById(R.id.ParkingLot).performClick();
        RecyclerView lots = rows(a, ParkingLotFragment.class, 2);
        lots.findViewHolderForAdapterPosition(1).itemView.performClick();
        ParkingLotDetailActivity l = Old.next(a, ParkingLotDetailActivity.class);
        waitFor(() -> texts(l).contains("后付费"));
        assertTrue(texts(l).containsAll(List.of("宝龙广场地下停车场", "苏J12345", "9.00元")));

        // Clicking back to the on-street tab must show its three rows again.
        a.findViewById(R.id.loadParkLayout).performClick();
        rows(a, RoadFragment.class, 3);
    }

    @Test
    public void pullingTheReservationsAddsRows() {
        ParkingReservationActivity a = Robolectric.buildActivity(ParkingReservationActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(texts(a).contains("预约停车"));
    }
}
