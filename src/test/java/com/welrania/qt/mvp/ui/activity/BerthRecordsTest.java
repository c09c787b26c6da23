/*
 * Opens the reservation, charging and berth screens and checks the rows and texts they display,
 * following taps into detail and report screens. Screens.pull supplies each screen's RecyclerView
 * for counting rows, and Screens.next picks up the screen started from the one before.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Reservation and charging records, my berths, their income, trading weekdays. */
@RunWith(AppTestRunner.class)
public class BerthRecordsTest extends AppTest {

    @Test
    public void listsReservationRecordsWithTheirTimeAndShowsACancelledOne() {
        SubscribeParkCarRecordActivity a = Robolectric.buildActivity(SubscribeParkCarRecordActivity.class).setup().get();
        RecyclerView rv = Screens.pull(a);
        assertEquals(4, rv.getAdapter().getItemCount());
        List<String> t = texts(a);
        // the row's time line shows the time (it once showed the title)
        assertTrue(t.toString(), t.containsAll(List.of("金城广场停车场", "车牌号:苏J15201", "预约时间:201111", "已取消", "已驶入")));
        // The second row is the cancelled reservation, whose detail adds the reason and the cancel
        // time.
        Screens.click(rv.getChildAt(1));
        SubscribeParkCarDetailActivity d = Screens.next(a, SubscribeParkCarDetailActivity.class);
        assertTrue(texts(d).containsAll(List.of("金城广场停车场", "车牌号:苏J15201", "预约金额:4元", "预约时间:201111",
                "详细地址:人民路和健康路交汇处", "已取消", "原因:用户自己取消", "时间:201111")));
    }

    @Test
    public void listsChargingRecordsAndOpensTheChargingDetailAndTheCancelDialog() {
        SubscribeChargeRecordActivity a = Robolectric.buildActivity(SubscribeChargeRecordActivity.class).setup().get();
        assertEquals(6, Screens.pull(a).getAdapter().getItemCount());
        assertTrue(texts(a).containsAll(List.of("澳美大厦停车场", "详细地址: 亭湖区澳美大厦旗下所有停车场", "停车费用: 10元", "2018-2-4")));

        // The charging detail and CarBerthDetilActivity are only checked to inflate their views.
        assertNotNull(Robolectric.buildActivity(SubscribeChargeDetailActivity.class).setup().get().findViewById(android.R.id.content));

        // Opening SubscribeActivity shows a dialog straight away, taken here as the latest dialog.
        Robolectric.buildActivity(SubscribeActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_sure));
    }

    @Test
    public void listsMyBerthsThenOneBerthsIncome() {
        CarBerthManagerActivity a = Robolectric.buildActivity(CarBerthManagerActivity.class).setup().get();
        RecyclerView rv = Screens.pull(a);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(texts(a).toString(), texts(a).containsAll(List.of("永泰国际广场停车场", "车位编号: 1055", "租户数量: 3",
                "收益总额: 500", "2018-1-15", "审核中", "未通过")));
        // Tapping the first berth passes it as the serializable manageBean extra, with flag false.
        Screens.click(rv.getChildAt(0));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertFalse(i.getBooleanExtra("flag", true));
        assertEquals("永泰国际广场停车场", ((BerthManageBean) i.getSerializableExtra("manageBean")).getTitle());

        // The captured intent is reused to start the detail screen as the tap would.
        ParkingDetailActivity d = Robolectric.buildActivity(ParkingDetailActivity.class, i).setup().get();
        Screens.click(d.findViewById(R.id.btn_report_forms));
        ReportFormsActivity r = Screens.next(d, ReportFormsActivity.class);
        assertEquals(4, Screens.pull(r).getAdapter().getItemCount());
        // The income report rows pair amounts with statuses for waiting to be used, being leased
        // and ended.
        assertTrue(texts(r).containsAll(List.of("2018-1-10 10:30", "12", "待使用", "13", "租赁中", "15", "已结束")));

        assertNotNull(Robolectric.buildActivity(CarBerthDetilActivity.class).setup().get().findViewById(R.id.btn_report_forms));
    }

    @Test
    public void togglesTradingWeekdays() {
        TransactionPeriodActivity a = Robolectric.buildActivity(TransactionPeriodActivity.class).setup().get();
        // Each tap on a weekday toggles it and toasts the new state, so a second tap on the same
        // day reads false.
        Screens.click(a.findViewById(R.id.tv_three));
        assertEquals("true", toast());
        Screens.click(a.findViewById(R.id.tv_three));
        assertEquals("false", toast());
        Screens.click(a.findViewById(R.id.tv_seven));
        assertEquals("true", toast());
        Screens.click(a.findViewById(R.id.btn_sure));
        assertTrue(a.isFinishing());
    }
}
