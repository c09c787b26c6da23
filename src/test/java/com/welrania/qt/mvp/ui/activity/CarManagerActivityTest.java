/*
 * Tests the car manager list: loading, the full-list state, the empty state, and unbinding through
 * a long press and a confirm dialog. loaded opens the screen and lays it out once the expected row
 * count arrives. The unbind test uses two screens loaded from the same server data, so the second
 * holds a list the first one has already changed. Each test signs in first; the empty test then
 * switches to member 10002.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class CarManagerActivityTest extends AppTest {

    /**
     * Layout after the count is reached is what lets callers reach rows with getChildAt.
     */
    private static CarManagerActivity loaded(int rows) {
        CarManagerActivity a = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        layout(a);
        return a;
    }

    /**
     * A long press on row 1 opens the confirm dialog, and its sure button sends the unbind.
     */
    private static void unbindSecondRow(CarManagerActivity a) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void listsTheBoundVehiclesAndEnlargesAPhoto() {
        signIn();
        CarManagerActivity a = loaded(3);
        List<String> texts = texts(a);
        assertTrue(texts.containsAll(List.of("苏J12345", "车主姓名: 王建国", "苏J8B321", "车主姓名:", "苏JD6688")));
        // three vehicles are the most: the bind button is gone
        assertEquals(View.GONE, a.findViewById(R.id.lly_bottom_btn).getVisibility());
        // Holding the previous dialog proves that tapping the photo shows a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.img_car).performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saysSoWhenNoVehicleIsBound() {
        signIn();
        // Member 10002 has no vehicles, so the list shows its empty text.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        CarManagerActivity a = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        waitFor(() -> texts(a).contains("您还没有绑定的车辆"));
    }

    @Test
    public void unbindsAVehicleOnceAndFailsOnAStaleList() {
        signIn();
        // Both screens load the same three vehicles before either unbinds.
        CarManagerActivity stale = loaded(3), a = loaded(3);
        unbindSecondRow(a);
        waitFor(a::isFinishing);
        assertEquals("车辆解绑成功", toast());
        assertEquals(2, ParkingServer.list("vehicles").size());
        assertFalse(ParkingServer.list("vehicles").toString().contains("苏J8B321"));
        // The stale screen still offers the vehicle the first screen removed, so the server
        // refuses it and the screen stays open.
        unbindSecondRow(stale);
        waitFor(() -> "车辆解绑失败".equals(toast()));
        assertFalse(stale.isFinishing());
        // a pull lists the two vehicles left and offers the bind button again
        ((RefreshLayout) stale.findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        waitFor(() -> ((RecyclerView) stale.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, stale.findViewById(R.id.lly_bottom_btn).getVisibility());
    }
}
