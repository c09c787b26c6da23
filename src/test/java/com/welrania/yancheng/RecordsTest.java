/*
 * Drives the parking-record screen under Robolectric against the test server. Each test signs in,
 * builds ParkingRecordActivity, waits for one tab's list to fill and lays it out so row views
 * exist. It then checks the first row and clicks it to see which detail screen is started and with
 * which extras. rows finds a tab's list inside that tab's own fragment, and text reads one
 * TextView of a row.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.LoadParkDetailActivity;
import com.welrania.yancheng.activity.ParkingLotDetailActivity;
import com.welrania.yancheng.activity.ParkingRecordActivity;
import com.welrania.yancheng.entity.ParkBean;
import com.welrania.yancheng.fragment.ParkingLotFragment;
import com.welrania.yancheng.fragment.RoadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class RecordsTest extends AppTest {

    /**
     * Both tabs inflate a list with the same rv_optional id, so the lookup goes through the wanted
     * fragment's own view rather than the activity's; an AssertionError naming the class means no
     * such fragment was attached.
     */
    private static RecyclerView rows(ParkingRecordActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) return f.getView().findViewById(R.id.rv_optional);
        throw new AssertionError(tab);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsMyOnStreetStaysAndOpensOne() {
        Old.signIn();
        ParkingRecordActivity a = Robolectric.buildActivity(ParkingRecordActivity.class).setup().get();
        RecyclerView rows = rows(a, RoadFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        Old.layout(a);
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, which is why the
        // layout call comes between the wait and this lookup.
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("建军中路", text(first, R.id.road_Address));
        assertEquals("苏J12345", text(first, R.id.road_plateNumber));
        first.performClick();
        Intent detail = Old.started(a);
        assertEquals(LoadParkDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R0901", detail.getStringExtra("recordId"));
        assertEquals("建军中路", ((ParkBean) detail.getSerializableExtra("parkBean")).getSectionName());
    }

    @Test
    public void listsMyCarParkStaysPageByPageAndOpensOne() {
        Old.signIn();
        JsonObject stay = ParkingServer.list("records").get(5).getAsJsonObject();
        // Eleven copies of an existing car-park stay are added, with codes R7110 to R7120. With
        // the two stays the lot tab already lists, that makes 13: a first page of 10, then a page
        // of 3 loaded by scrolling to the end. The second scroll and settle check that no further
        // page brings more rows.
        for (int i = 0; i < 11; i++) {
            stay.addProperty("recordCode", "R71" + (10 + i));
            stay.addProperty("startTime", "2024-03-" + (10 + i) + " 08:00:00");
            stay.addProperty("endTime", "2024-03-" + (10 + i) + " 10:00:00");
            ParkingServer.add("records", stay);
        }
        ParkingRecordActivity a = Robolectric.buildActivity(ParkingRecordActivity.class).setup().get();
        a.findViewById(R.id.ParkingLot).performClick();
        RecyclerView rows = rows(a, ParkingLotFragment.class);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        Old.layout(a);
        rows.scrollBy(0, 10000);
        waitFor(() -> rows.getAdapter().getItemCount() == 13);
        rows.scrollBy(0, 10000);
        Old.settle();
        assertEquals(13, rows.getAdapter().getItemCount());
        // Scrolling away recycled the first row's holder, so the list is brought back to the top
        // and laid out again before row 0 is read; that row is a stay from the seed data, not one
        // added above.
        rows.scrollToPosition(0);
        Old.layout(a);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("盐城万达广场停车场", text(first, R.id.parking_Address));
        first.performClick();
        Intent detail = Old.started(a);
        assertEquals(ParkingLotDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("R0802", detail.getStringExtra("recordId"));
    }
}
