/*
 * Opens the arrears payment screen as a signed-in user against ParkingServer and checks its
 * listing, plate filter, search, selection total, paging and hand-off to the payment screen, plus
 * the entry tiles on the temporary arrears screen. The open helper waits until the list adapter
 * holds the expected row count; tap scrolls a row into view, lays out the activity and clicks the
 * row's item layout to select it; codes reads the arrear codes in adapter order.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.adapter.SectionArrearAdapter;
import com.welrania.qt.mvp.model.entity.SectionArrearPageDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class ArrearsPayActivityTest extends AppTest {

    private static ArrearsPayActivity open(Intent intent, int rows) {
        signIn();
        ArrearsPayActivity a = Robolectric.buildActivity(ArrearsPayActivity.class, intent).setup().get();
        waitFor(() -> adapter(a).getItemCount() == rows);
        return a;
    }

    private static SectionArrearAdapter adapter(ArrearsPayActivity a) {
        return (SectionArrearAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
    }

    private static List<String> codes(ArrearsPayActivity a) {
        List<String> out = new ArrayList<>();
        for (SectionArrearPageDto d : adapter(a).dataList) out.add(d.getArrearCode());
        return out;
    }

    /** Taps the row at a position, as the user selects an arrear. */
    private static void tap(ArrearsPayActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A row's view holder exists only once the row is laid out on screen, so the list scrolls
        // there and is laid out before the lookup.
        list.scrollToPosition(position);
        layout(a);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlyItem).performClick();
    }

    @Test
    public void listsMyRoadArrearsOnOpening() {
        ArrearsPayActivity a = open(new Intent(), 2);
        layout(a);
        assertEquals(List.of("A0902", "A0903"), codes(a));
        assertTrue(texts(a).containsAll(List.of("人民南路", "苏J12345", "解放南路", "苏J8B321", "12.00元")));
    }

    @Test
    public void sumsCheckedArrearsToTheCent() {
        addCentArrears();
        // Four rows, two of them A0904 and A0905 added by addCentArrears; their selected total
        // must read 0.3 exactly.
        ArrearsPayActivity a = open(new Intent(), 4);
        tap(a, codes(a).indexOf("A0904"));
        tap(a, codes(a).indexOf("A0905"));
        assertEquals("0.3", a.price.getText().toString());
    }

    @Test
    public void listsTheArrearsOfOnePlateWithoutSection() {
        // With plate and plateColor extras the screen lists only that vehicle's arrears and shows
        // no road section name.
        ArrearsPayActivity a = open(new Intent().putExtra("plate", "苏J99999").putExtra("plateColor", "0"), 1);
        layout(a);
        assertEquals(List.of("A0701"), codes(a));
        assertTrue(texts(a).contains("苏J99999"));
        assertTrue(!texts(a).contains("毓龙西路"));
    }

    @Test
    public void searchesArrearsByPlate() {
        ArrearsPayActivity a = open(new Intent(), 2);
        EditText search = a.findViewById(R.id.searchEditText);
        search.setText("苏J8B321");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> adapter(a).getItemCount() == 1);
        assertEquals(List.of("A0903"), codes(a));
    }

    @Test
    public void selectedArrearsGoToPayWithTheirTotal() {
        ArrearsPayActivity a = open(new Intent(), 2);
        tap(a, 0);
        tap(a, 1);
        // The two opening arrears sum to 21.0; paying passes their codes in list order as
        // arrearsIds with fromPage 1.
        assertEquals("21.0", a.price.getText().toString());
        a.findViewById(R.id.bt_play).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("fromPage", 0));
        assertEquals(List.of("A0902", "A0903"), next.getStringArrayListExtra("arrearsIds"));
    }

    @Test
    public void payingNeedsASelectionAndCountsEveryPageLoadedWithoutOverlap() {
        // Adds 21 more unpaid arrears, codes A10 to A30, to the same record, so with the 2 already
        // listed there are 23 in all.
        for (int i = 10; i < 31; i++) {
            JsonObject arrear = new JsonObject();
            arrear.addProperty("arrearCode", "A" + i);
            arrear.addProperty("recordCode", "R0902");
            arrear.addProperty("arrearMoney", "1.00");
            arrear.addProperty("paid", "0");
            ParkingServer.add("arrears", arrear);
        }
        // Pages hold ten rows: 10 at first, then 20, then 23 once the last 3 arrive.
        ArrearsPayActivity a = open(new Intent(), 10);
        a.findViewById(R.id.bt_play).performClick();
        // Paying with nothing selected shows a toast whose text the wait expects to be empty, and
        // starts no activity.
        waitFor(() -> "".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.onLoadMore((RefreshLayout) a.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> adapter(a).getItemCount() == 20);
        a.onLoadMore((RefreshLayout) a.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> adapter(a).getItemCount() == 23);
        // A set of the codes that also has 23 members shows no row was loaded twice across pages.
        assertEquals(23, new HashSet<>(codes(a)).size());
        String first = codes(a).get(0), last = codes(a).get(22);
        // Selecting the first and the last row checks that selections span pages and are passed in
        // list order.
        tap(a, 0);
        tap(a, 22);
        a.findViewById(R.id.bt_play).performClick();
        assertEquals(List.of(first, last), shadowOf(a).getNextStartedActivity().getStringArrayListExtra("arrearsIds"));
    }

    @Test
    public void theEntryTilesOpenArrearsPayAndTheTipOff() {
        signIn();
        TempArrearsPayActivity a = Robolectric.buildActivity(TempArrearsPayActivity.class).setup().get();
        a.findViewById(R.id.linearLayout).performClick();
        assertEquals(ArrearsPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);
        a.findViewById(R.id.linearLayout2).performClick();
        assertEquals(TempSubmitActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
