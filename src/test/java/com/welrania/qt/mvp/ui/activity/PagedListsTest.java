/*
 * Adds rows to the fake ParkingServer and checks that the message list and the service-outlet list
 * load them ten at a time, each load-more adding the next page without repeating a row. add builds
 * the rows, pageThrough drives paging through the activity's own OnLoadMoreListener, and each test
 * adds its rows before building the activity so the first page already includes them.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.model.entity.AppMebMessageDto;
import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

import server.ParkingServer;

/** The message list and the service outlets: pages of 10 that follow each other without overlap. */
@RunWith(AppTestRunner.class)
public class PagedListsTest extends AppTest {

    /** Adds n rows to a list of the server; "#" in a value becomes the row's number. */
    static void add(String list, int n, String... keyValues) {
        // Counting from 1 makes the values read 01 to n.
        for (int i = 1; i <= n; i++) {
            // Cloned for every row so each starts from the template; replacing in place would
            // leave no "#" after row 1 and every later row would repeat 01.
            String[] kv = keyValues.clone();
            // Only odd indexes, the values, are rewritten; keys stay as given. With i = 7, "通知#"
            // becomes "通知07", and %02d keeps two digits up to 99.
            for (int k = 1; k < kv.length; k += 2) kv[k] = kv[k].replace("#", String.format("%02d", i));
            ParkingServer.add(list, row(kv));
        }
    }

    static <T> void pageThrough(Object a, RefreshLayout pulls, UcAdapter<T> rows, Function<T, String> key) {
        // 25 rows in all, the 23 added plus two more already on the server, so pages arrive as 10,
        // 10 and 5.
        waitFor(() -> rows.getItemCount() == 10);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) a).onLoadMore(pulls); // pulled up to the end
        waitFor(() -> rows.getItemCount() == 20);
        ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) a).onLoadMore(pulls);
        waitFor(() -> rows.getItemCount() == 25);
        Set<String> distinct = new HashSet<>();
        for (T row : rows.dataList) distinct.add(key.apply(row));
        // Titles and names carry their row number, so a repeated row would leave fewer than 25
        // distinct keys.
        assertEquals(25, distinct.size());
    }

    @Test
    public void listsMyMessagesFromTheStartPageByPage() {
        signIn();
        add("messages", 23, "userCode", "13800138000", "title", "通知#", "content", "内容", "opTime", "2000-01-01 00:00:#");
        NotificationMsgActivity a = Robolectric.buildActivity(NotificationMsgActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        UcAdapter<AppMebMessageDto> rows = (UcAdapter<AppMebMessageDto>) list.getAdapter();
        // The first page comes from starting the screen, with no refresh call, unlike the outlet
        // list below.
        waitFor(() -> rows.getItemCount() > 0); // no pull needed for the first page
        layout(a);
        assertTrue(texts(a).contains("缴费成功"));
        pageThrough(a, a.findViewById(R.id.swipeRefreshLayout), rows, AppMebMessageDto::getTitle);
    }

    @Test
    public void aMemberWithoutMessagesSeesNoData() {
        signIn();
        // Overwrites the stored userCode after signIn, so the list is fetched for a member with no
        // messages and the screen falls back to 暂无数据.
        me.jessyan.art.utils.DataHelper.putString(RuntimeEnvironment.getApplication(), "userCode", "13900139000");
        NotificationMsgActivity a = Robolectric.buildActivity(NotificationMsgActivity.class).setup().get();
        waitFor(() -> texts(a).contains("暂无数据"));
    }

    @Test
    public void listsServiceOutletsPageByPageAndSearchesAPlace() {
        signIn();
        add("networks", 23, "name", "服务点#", "address", "地址", "workTime", "全天", "workContent", "缴费");
        WebsiteServiceActivity a = Robolectric.buildActivity(WebsiteServiceActivity.class).setup().get();
        RefreshLayout pulls = a.findViewById(R.id.swipeRefreshLayout);
        // The outlet list stays empty until a refresh; autoRefresh(0) starts one with no delay.
        pulls.autoRefresh(0);
        UcAdapter<NetworkPageDto> rows = (UcAdapter<NetworkPageDto>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> rows.getItemCount() > 0);
        layout(a);
        assertTrue(texts(a).contains("亭湖区停车服务中心"));
        assertTrue(texts(a).contains("工作时间:周一至周五 8:30-17:30,周六 9:00-12:00"));
        pageThrough(a, pulls, rows, NetworkPageDto::getName);

        click(a.findViewById(R.id.search_layout));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The SearchActivity result is fed back by hand; only search_key is checked, as the text
        // of tv_search.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("lat", "33.3455").putExtra("lng", "120.1702").putExtra("search_key", "万达"));
        assertEquals("万达", ((TextView) a.findViewById(R.id.tv_search)).getText().toString());
    }
}
