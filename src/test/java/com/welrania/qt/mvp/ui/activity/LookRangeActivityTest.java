/*
 * Tests the screen that lists the parking lots a card covers. It is reached from the card-buying
 * list by tapping a card's range text, and it also handles an empty range string. One sign-in and
 * one refresh load four cards, and the chosen card covers two lots.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class LookRangeActivityTest extends AppTest {

    @Test
    public void listsEachLotACardOnSaleCoversOrNoneForAnEmptyRange() {
        signIn();
        BuyCardActivity cards = Robolectric.buildActivity(BuyCardActivity.class).setup().get();
        ((RefreshLayout) cards.findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        // The list stays empty until the forced refresh above loads it, so the count is awaited
        // rather than read at once.
        RecyclerView rows = cards.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        layout(cards);
        // Only laid-out children are scanned, which is why layout runs first; the range ending in
        // /宝龙广场地下停车场 marks the card whose tap opens the range screen.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView range = rows.getChildAt(i).findViewById(R.id.tv_range);
            if (range.getText().toString().endsWith("/宝龙广场地下停车场")) click(range);
        }
        Intent open = shadowOf(cards).getNextStartedActivity();
        LookRangeActivity a = Robolectric.buildActivity(LookRangeActivity.class, open).setup().get();
        layout(a);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount());
        assertTrue(texts(a).contains("盐城万达广场停车场"));
        assertTrue(texts(a).contains("宝龙广场地下停车场"));

        // An empty "data" extra yields no rows and hides the list.
        LookRangeActivity none = Robolectric.buildActivity(LookRangeActivity.class, new Intent().putExtra("data", "")).setup().get();
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, none.findViewById(R.id.recyclerView).getVisibility());
    }
}
