/*
 * Drives the home tab of the main screen against the local server as a signed-in member. Each test
 * waits until the weather, notices, news banner and parked car have loaded, then follows taps into
 * the notice list, news detail, shortcut screens and car picker. Screens started by a tap are
 * rebuilt from the recorded intent, and results are fed back by hand. Two tests switch to member
 * 10002 to cover having no car, one parked car, and unbinding the only car, reloading the screen
 * by pause and resume.
 */
package com.welrania.qt.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.CarManagerActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.NewBindCarActivity;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.activity.NoticeListActivity;
import com.welrania.qt.mvp.ui.activity.SelectCarActivity;
import com.welrania.qt.mvp.ui.widget.MarqueeView;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class HomeFragmentTest extends AppTest {

    private MainActivity home() {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // All four conditions are needed because weather, notices, banners and the parked car load
        // independently. Reading any of them earlier could find an empty view.
        waitFor(() -> ((TextView) a.findViewById(R.id.tvWeather)).getText().toString().startsWith("今日盐城")
                && ((MarqueeView) a.findViewById(R.id.marqueeView)).getChildCount() > 0
                && ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null
                && ((TextView) a.findViewById(R.id.tv_plate)).getText().length() > 0);
        return a;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checks the started screen's class before building it from the same intent, so the extras
        // reach it as they would in the app.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void showsWeatherAndNoticesAndOpensANotice() {
        MainActivity a = home();
        assertEquals("今日盐城:晴\t温度:12~21℃", ((TextView) a.findViewById(R.id.tvWeather)).getText().toString());
        MarqueeView marquee = a.findViewById(R.id.marqueeView);
        // Four notices give four marquee views, and after layout four list rows.
        assertEquals(4, marquee.getChildCount());
        assertEquals("盐城市区新增300个路内停车泊位", ((TextView) marquee.getChildAt(0)).getText().toString());
        // Tapping the first notice opens the notice list, which is laid out before its rows are
        // counted.
        click(marquee.getChildAt(0));
        NoticeListActivity list = open(a, NoticeListActivity.class);
        layout(list);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getChildCount());
        assertTrue(texts(list).contains("春节期间路内停车免费通知"));
        // The third row's notice opens the detail screen, whose body is loaded into the WebView as
        // data rather than as a URL.
        click(rows.getChildAt(2));
        NewsDetailActivity detail = open(list, NewsDetailActivity.class);
        waitFor(() -> "春节期间路内停车免费通知".equals(((TextView) detail.findViewById(R.id.tvTitle)).getText().toString()));
        WebView web = find(detail.findViewById(R.id.container), WebView.class);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("市区路内停车泊位免费开放"));
    }

    @Test
    public void playsNewsBannersAndOpensTheTappedArticle() {
        MainActivity a = home();
        layout(a);
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(400, pager.getCurrentItem()); // two banners, started at 2 * 200
        View page = null;
        // Only some pages are attached as children, so the banner page is found by its title
        // rather than by its position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((TextView) pager.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString().equals("盐城市区新增300个路内停车泊位")) page = pager.getChildAt(i);
        }
        click(page.findViewById(R.id.imgBanner));
        NewsDetailActivity detail = open(a, NewsDetailActivity.class);
        waitFor(() -> "盐城市区新增300个路内停车泊位".equals(((TextView) detail.findViewById(R.id.tvTitle)).getText().toString()));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        MainActivity a = home();
        click(a.findViewById(R.id.imgSelfPay));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewBindCarActivity.class.getName(), next.getComponent().getClassName());
        // The self-pay shortcut opens car binding with fromPage 0. The last shortcut only shows a
        // toast.
        assertEquals(0, next.getIntExtra("fromPage", -1));
        click(a.findViewById(R.id.imgBindCar));
        assertEquals(CarManagerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.imgNetService));
        assertEquals(ArrearsPayActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.imgAppreciation));
        assertEquals("开发中", toast());
    }

    @Test
    public void showsMyParkedCarsAndSwitchesToTheChosenOne() {
        MainActivity a = home();
        assertEquals("苏J12345", ((TextView) a.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("停车地点: 解放南路", ((TextView) a.findViewById(R.id.tv_adress)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv_time)).getText().toString().startsWith("计费开始时间: 20"));
        click(a.findViewById(R.id.tv_switch));
        Intent pick = shadowOf(a).getNextStartedActivity();
        SelectCarActivity select = Robolectric.buildActivity(SelectCarActivity.class, pick).setup().get();
        layout(select);
        RecyclerView rows = select.findViewById(R.id.recyclerView);
        // The member has two parked cars. Choosing the second finishes the picker, and its result
        // switches the home card to that car's plate and place.
        assertEquals(2, rows.getChildCount());
        click(rows.getChildAt(1));
        assertTrue(select.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("苏J8B321", ((TextView) a.findViewById(R.id.tv_plate)).getText().toString());
        assertEquals("停车地点: 盐城万达广场停车场", ((TextView) a.findViewById(R.id.tv_adress)).getText().toString());

        click(a.findViewById(R.id.llyPay));
        // The pay area opens a dialog whose close button dismisses it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.imgClose));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click(a.findViewById(R.id.lly_add));
        assertEquals(CarManagerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWithoutCarsIsToldSoAndOneParkedCarHasNoOtherToSwitchTo() {
        signIn();
        // Switching the stored id to 10002 makes the home screen load a member without cars, which
        // shows the empty container and a toast.
        me.jessyan.art.utils.DataHelper.putString(org.robolectric.RuntimeEnvironment.getApplication(), "id", "10002");
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitFor(() -> "暂无绑定车辆".equals(toast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rly_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rly_exist).getVisibility());

        // Adding one approved vehicle and an open record for it, then reloading, makes the home
        // card show that car. With only that record, the switch refuses and starts nothing.
        ParkingServer.add("vehicles", row("userId", "10002", "plate", "苏J77777", "plateColor", "0", "approvalStatus", "2"));
        ParkingServer.add("records", row("recordCode", "R3001", "type", "0", "range", "S004", "plate", "苏J77777", "plateColor", "0",
                "startTime", "@-30", "endTime", "", "recordStatus", "31", "alreadPayMoney", "0.00", "vipType", ""));
        c.pause().resume(); // each resume reloads
        waitFor(() -> "苏J77777".equals(((TextView) a.findViewById(R.id.tv_plate)).getText().toString()));
        click(a.findViewById(R.id.tv_switch));
        assertEquals("当前只有一条记录", toast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void offersToAddAVehicleAgainOnceTheParkedFreeOneIsUnbound() {
        signIn();
        me.jessyan.art.utils.DataHelper.putString(org.robolectric.RuntimeEnvironment.getApplication(), "id", "10002");
        // Here the vehicle exists but has no record, so the parking pane shows the no-parking text
        // and the add button stays hidden.
        ParkingServer.add("vehicles", row("userId", "10002", "plate", "苏J77777", "plateColor", "0", "approvalStatus", "2"));
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        TextView pane = a.findViewById(R.id.temp_tv01);
        waitFor(() -> "暂无停车信息".equals(pane.getText().toString()));
        assertEquals(View.GONE, a.findViewById(R.id.lly_add).getVisibility());

        click(a.findViewById(R.id.imgBindCar));
        CarManagerActivity cars = open(a, CarManagerActivity.class);
        waitFor(() -> ((RecyclerView) cars.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        layout(cars);
        ((RecyclerView) cars.findViewById(R.id.recyclerView)).getChildAt(0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(cars::isFinishing);
        c.pause().resume(); // back on the home screen, which reloads
        waitFor(() -> "暂无绑定车辆".equals(toast()));
        // After the reload the member has no cars again, so the add button returns and the pane no
        // longer shows the no-parking text.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lly_add).getVisibility());
        assertTrue(!"暂无停车信息".equals(pane.getText().toString()));
    }
}
