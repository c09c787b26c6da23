/*
 * Checks the wallet screen and its statement screen against ParkingServer. The wallet is opened
 * with a MineDto built from JSON. Balance updates arrive through EventBus, and the auto-pay switch
 * writes both the local preference and the server member. The statement screen is refreshed and
 * paged by calling its onRefresh and onLoadMore directly. Records added to walletRecords in a test
 * give exact counts of month headers and rows.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.qt.mvp.model.event.UpdateEventMsg;
import com.welrania.qt.mvp.ui.widget.SetPwdDialog;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

import java.util.Calendar;
import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class MyWallerActivityTest extends AppTest {

    static MineDto mine(String money, String payPwd) {
        // Gson fills only overagePrice and payPwd; the other fields are left out of the JSON.
        return new Gson().fromJson("{\"overagePrice\":\"" + money + "\",\"payPwd\":\"" + payPwd + "\"}", MineDto.class);
    }

    static MyWallerActivity open(MineDto mine) {
        signIn();
        MyWallerActivity a = Robolectric.buildActivity(MyWallerActivity.class, new Intent().putExtra("mineDto", mine)).setup().get();
        waitFor(() -> true);
        return a;
    }

    private static String started(MyWallerActivity a, View clicked) {
        clicked.performClick();
        waitFor(() -> true);
        // Each call takes one started intent off the queue, so the checks below see the starts in
        // click order.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMyBalanceAndFollowsWhatIsSpent() {
        MyWallerActivity a = open(mine("1234.5", "666666"));
        // 1234.5 is shown with grouping and two decimals, as 1,234.50.
        assertEquals("1,234.50", a.tvPrice.getText().toString());
        // The event is posted under the tag update_money, and its 34.5 is taken off the balance:
        // 1234.50 − 34.50 = 1,200.00.
        EventBus.getDefault().post(new UpdateEventMsg("34.5"), "update_money");
        waitFor(() -> "1,200.00".equals(a.tvPrice.getText().toString()));

        open(mine("0.00", ""));
        // Every shown dialog is searched, since the SetPwdDialog need not be the latest one.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof SetPwdDialog && d.isShowing()));
    }

    @Test
    public void switchesAutoPay() {
        MyWallerActivity a = open(mine("200.00", "666666"));
        long opened = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - opened > 500); // opening sends nothing: the member never set it
        // The seeded member 10001 starts with isAuto "1".
        assertEquals("1", ParkingServer.member("10001").get("isAuto").getAsString());
        // The switch is the last child of the tvAutoPay view group.
        Switch onOff = (Switch) ((ViewGroup) a.tvAutoPay).getChildAt(((ViewGroup) a.tvAutoPay).getChildCount() - 1);
        onOff.performClick();
        // Each tap flips the value, which is written both to the local preference and to the
        // member on the server.
        waitFor(() -> "0".equals(DataHelper.getString(RuntimeEnvironment.getApplication(), "isAuto ")));
        assertEquals("0", ParkingServer.member("10001").get("isAuto").getAsString());
        onOff.performClick();
        waitFor(() -> "1".equals(DataHelper.getString(RuntimeEnvironment.getApplication(), "isAuto ")));
        assertEquals("1", ParkingServer.member("10001").get("isAuto").getAsString());
    }

    @Test
    public void opensTheWalletsFunctions() {
        MyWallerActivity a = open(mine("200.00", "666666"));
        assertEquals(RechargePayActivity.class.getName(), started(a, a.tvRecharge));
        assertEquals(TicketListActivity.class.getName(), started(a, a.tvCard));
        assertEquals(MonthlyCardActivity.class.getName(), started(a, a.tvMouthKa));
        assertEquals(ResetPayPwdActivity.class.getName(), started(a, a.tvPwd));
        // The statement screen is reached through the title bar's right image.
        assertEquals(WallerDetailActivity.class.getName(), started(a, a.findViewById(R.id.widget_title_right_image)));
    }

    @Test
    public void showsMyStatementByMonth() {
        signIn();
        WallerDetailActivity a = Robolectric.buildActivity(WallerDetailActivity.class).setup().get();
        // onRefresh is called directly in place of a pull gesture, and the seed's records for
        // 10001 then give at least six rows.
        a.onRefresh((RefreshLayout) a.findViewById(R.id.swipeRefreshLayout));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 6);
        layout(a);
        List<String> texts = texts(a);
        // Income is shown with a leading + and spending with a leading -.
        assertTrue(texts.containsAll(List.of("充值", "+65.00", "停车场--付费", "-9.00", "月卡车购买", "-150.00", "+300.00")));
        // The month header text ends with 月账单.
        assertTrue(texts.stream().anyMatch(t -> t.endsWith("月账单")));
    }

    @Test
    public void aLoadMoreAfterAnEmptyStatementShowsWhatCame() {
        signIn();
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        WallerDetailActivity a = Robolectric.buildActivity(WallerDetailActivity.class).setup().get();
        RefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        // Member 10002 has no records, so the first refresh shows the empty text.
        a.onRefresh(refresh);
        waitFor(() -> texts(a).contains("暂无数据"));
        for (int i = 1; i <= 11; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", "10002");
            record.addProperty("orderType", "0");
            record.addProperty("changeMoney", i + ".00");
            // Record i is i minutes old, so 1.00 is the newest record and 11.00 the oldest.
            record.addProperty("opTime", String.valueOf(System.currentTimeMillis() - i * 60000L));
            ParkingServer.add("walletRecords", record);
        }
        a.onLoadMore(refresh);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        layout(a);
        // The oldest record, 11.00, falls past the first ten and must show after the load more.
        assertTrue(texts(a).contains("+11.00"));
    }

    @Test
    public void aLoadMoreOfAnEarlierMonthShowsItsRecordsOnce() {
        signIn();
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        Calendar earlier = Calendar.getInstance();
        earlier.add(Calendar.MONTH, -2);
        for (int i = 0; i <= 10; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("userId", "10002");
            record.addProperty("orderType", "0");
            // This adds ten records this month, 1.00 to 10.00, and an eleventh of 77.00 dated two
            // months back.
            record.addProperty("changeMoney", (i == 10 ? 77 : i + 1) + ".00");
            record.addProperty("opTime", String.valueOf(i == 10 ? earlier.getTimeInMillis() : System.currentTimeMillis() - i * 60000L));
            ParkingServer.add("walletRecords", record);
        }
        WallerDetailActivity a = Robolectric.buildActivity(WallerDetailActivity.class).setup().get();
        RefreshLayout refresh = a.findViewById(R.id.swipeRefreshLayout);
        a.onRefresh(refresh);
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11); // a header and 10 records
        // The load more brings the earlier month's record under a header of its own.
        a.onLoadMore(refresh);
        waitFor(() -> list.getAdapter().getItemCount() > 11);
        layout(a);
        // 77.00 must appear exactly once, not once per page.
        assertEquals(1, texts(a).stream().filter("+77.00"::equals).count());
        assertEquals(13, list.getAdapter().getItemCount()); // two headers and 11 records
    }
}
