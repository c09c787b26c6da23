/*
 * Checks the parked-car picker. It lists the records passed in its "dataList" extra and answers a
 * tapped row with result code 100 and that row's index. Without the extra it shows the empty
 * widget.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(AppTestRunner.class)
public class SelectCarActivityTest extends AppTest {

    @Test
    public void returnsThePositionOfThePickedParkedCarOrShowsNone() {
        signIn();
        // Two records are parsed with Gson into the entity type the screen receives. Only
        // recordCode, plate and plateColor are set.
        ParkingRecordCacheDto[] parked = new Gson().fromJson(
                "[{\"recordCode\":\"R1001\",\"plate\":\"苏J12345\",\"plateColor\":\"0\"},{\"recordCode\":\"R1002\",\"plate\":\"苏J8B321\",\"plateColor\":\"1\"}]",
                ParkingRecordCacheDto[].class);
        Intent open = new Intent().putExtra("dataList", new ArrayList<>(Arrays.asList(parked)));
        SelectCarActivity a = Robolectric.buildActivity(SelectCarActivity.class, open).setup().get();
        // A layout pass creates the rows, which texts and getChildAt need.
        layout(a);
        assertTrue(texts(a).containsAll(Arrays.asList("苏J12345", "苏J8B321")));
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Tapping row 1 answers code 100 and index 1 under the key "clickPostion". The -1 default
        // would show the extra was absent.
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("clickPostion", -1));
        assertTrue(a.isFinishing());

        // An Intent without dataList still opens the screen, with zero rows and widget_empty_text
        // visible.
        SelectCarActivity none = Robolectric.buildActivity(SelectCarActivity.class, new Intent()).setup().get();
        layout(none);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertTrue(none.findViewById(R.id.widget_empty_text).isShown());
    }
}
