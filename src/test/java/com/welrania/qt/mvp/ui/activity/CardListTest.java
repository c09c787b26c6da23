/*
 * Holds helpers shared with the other card tests as well as its own list tests. open builds a
 * screen through the full start-up; clickThrough follows a tap to the screen it starts. after
 * advances the main looper's clock, rows counts list items, and shown lays a window out before
 * reading its texts. The tests cover valid and expired cards, empty members, and paging and
 * filtering the cards on sale.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import me.jessyan.art.utils.DataHelper;

@RunWith(AppTestRunner.class)
public class CardListTest extends AppTest {

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the create, start and resume steps and makes the window visible before the
        // Activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T clickThrough(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Asserting the target class makes a wrong navigation fail here rather than later inside
        // open.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Lets the main looper's clock run past the screens' delayed loads. */
    static void after(int ms) {
        // Advances the paused main looper by ms, running any posts that come due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int rows(Activity a) {
        // Counts adapter items, not laid-out rows, so it works before any layout.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static List<String> shown(Activity a) {
        View d = a.getWindow().getDecorView();
        // An exact 480 by 800 measure and layout makes the RecyclerView bind its visible rows so
        // their texts are read.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 800);
        return texts(a);
    }

    @Test
    public void listsMyValidAndExpiredCards() {
        signIn();
        MyWallerActivity wallet = open(MyWallerActivity.class, new Intent());
        MonthlyCardActivity valid = clickThrough(wallet, R.id.tv_mouth_ka, MonthlyCardActivity.class);
        // Lets the screen's delayed first load run before waiting for its row.
        after(500);
        waitFor(() -> rows(valid) == 1);
        List<String> t = shown(valid);
        // The message shows every text if the check fails.
        assertTrue(t.toString(), t.containsAll(List.of("苏J12345", "￥150.00", "月卡", "NO:K30001", "有效期为30天", "试用范围: 盐城万达广场停车场")));

        ExpiredCardActivity expired = clickThrough(valid, R.id.rlyBottom, ExpiredCardActivity.class);
        after(500);
        waitFor(() -> rows(expired) == 1);
        assertTrue(shown(expired).containsAll(List.of("苏J8B321", "￥260.00", "NO:K20001")));
    }

    @Test
    public void aMemberWithoutCardsSeesTheEmptyTexts() {
        signIn();
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        MonthlyCardActivity valid = open(MonthlyCardActivity.class, new Intent());
        after(500);
        waitFor(() -> shown(valid).contains("您还没有月卡,赶紧购买吧!"));
        ExpiredCardActivity expired = clickThrough(valid, R.id.rlyBottom, ExpiredCardActivity.class);
        after(500);
        waitFor(() -> shown(expired).contains("暂无数据"));
    }

    @Test
    public void browsesCardsOnSaleAndFiltersThemByParkingLot() {
        signIn();
        MonthlyCardActivity valid = open(MonthlyCardActivity.class, new Intent());
        BuyCardActivity buy = clickThrough(valid, R.id.llyTop, BuyCardActivity.class);
        // The 21 extra cards are added before the pull so the refresh loads them.
        PagedListsTest.add("cards", 21, "code", "D0#", "name", "月卡#", "type", "1", "price", "100.00", "term", "30", "range", "盐城万达广场停车场");
        RefreshLayout pulls = buy.findViewById(R.id.swipeRefreshLayout);
        pulls.autoRefresh(0);
        // The adapter cast is unchecked; getCode is what tells each row apart.
        PagedListsTest.pageThrough(buy, pulls, (UcAdapter<CardDto>) ((RecyclerView) buy.findViewById(R.id.recyclerView)).getAdapter(), CardDto::getCode);
        assertTrue(shown(buy).containsAll(List.of("NO: C003", "￥1500.00", "有效期为365天", "试用范围: 宝龙广场地下停车场")));

        buy.findViewById(R.id.llyTop).performClick();
        Intent forSearch = shadowOf(buy).getNextStartedActivity();
        BuyCardSearchActivity search = open(BuyCardSearchActivity.class, forSearch);
        EditText field = search.findViewById(R.id.searchEditText);
        field.setText("宝龙广场");
        // Sends the search action directly, with no keyboard involved.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search) == 1);
        // Layout creates the single result row clicked next.
        shown(search);
        ((RecyclerView) search.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("宝龙广场地下停车场", result.getStringExtra("item"));

        // The result is handed back by hand; Robolectric does not deliver it to the list by
        // itself.
        shadowOf(buy).receiveResult(forSearch, shadowOf(search).getResultCode(), result);
        // The filter leaves the two cards for the chosen parking lot.
        waitFor(() -> rows(buy) == 2);
        assertTrue(shown(buy).containsAll(List.of("NO: C003", "NO: C004")));
    }
}
