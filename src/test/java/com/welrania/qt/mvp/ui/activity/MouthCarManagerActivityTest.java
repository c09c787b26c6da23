/*
 * Checks the list of night parking applications. It covers which rows offer delete and resubmit,
 * the empty state for a member without applications, and deleting a row. Two screens are loaded on
 * the same data, so the second delete runs against a row that is already gone on the server.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class MouthCarManagerActivityTest extends AppTest {

    /**
     * Builds the screen, waits until the adapter holds the expected number of rows, then lays it
     * out so getChildAt can reach them.
     */
    private static MouthCarManagerActivity loaded(int rows) {
        MouthCarManagerActivity a = Robolectric.buildActivity(MouthCarManagerActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        layout(a);
        return a;
    }

    /**
     * The delete icon opens a confirmation dialog, and that dialog's tv_sure button sends the
     * delete.
     */
    private static void deleteSecondRow(MouthCarManagerActivity a) {
        click(((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.imgDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void listsTheNightParkingApplications() {
        signIn();
        MouthCarManagerActivity a = loaded(2);
        assertTrue(texts(a).containsAll(List.of("苏J12345", "苏JD6688")));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // a passed application can be neither deleted nor resubmitted, a rejected one both
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgDelete).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tvReSubmit).getVisibility());

        // Switching the stored id to 10002, a member with no applications in the seed, shows the
        // empty text instead of rows.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        MouthCarManagerActivity none = Robolectric.buildActivity(MouthCarManagerActivity.class).setup().get();
        waitFor(() -> texts(none).contains("暂无数据\n点击下方“添加”按钮申请夜间包"));
    }

    @Test
    public void deletesAnApplicationAndReloadsButNotTwice() {
        signIn();
        MouthCarManagerActivity stale = loaded(2), a = loaded(2);
        deleteSecondRow(a);
        waitFor(() -> "车牌删除成功".equals(toast()));
        assertEquals(1, ParkingServer.list("monthApplies").size());
        // The adapter drops to one row only after 500 ms of the main looper's clock have run, so
        // the reload is waited for after idling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The stale screen still shows the deleted row. Deleting it again fails on the server and
        // leaves that screen open.
        deleteSecondRow(stale);
        waitFor(() -> "车牌删除失败".equals(toast()));
        assertFalse(stale.isFinishing());
    }
}
