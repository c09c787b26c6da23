/*
 * Exercises the parking screens under Robolectric: each test builds one activity from an intent or
 * from state seeded in ParkingServer and shared preferences, then drives its views with clicks,
 * typed text and dialog buttons. Results are read back as on-screen texts, toasts, result codes
 * and the intents the screen starts. Screens that need a member call Old.signIn first, and may
 * then switch the stored "id" to another member before the activity is built. The berth test
 * writes its parking record into ParkingServer before the payment screen exists, so the lookup can
 * find it.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.GPSNaviActivity;
import com.welrania.yancheng.activity.IntelligentParkingAcitivity;
import com.welrania.yancheng.activity.NearByParkingDetailActivity;
import com.welrania.yancheng.activity.NearParkSearchActivity;
import com.welrania.yancheng.activity.NearRouteActivity;
import com.welrania.yancheng.activity.PaymentMethodActivity;
import com.welrania.yancheng.activity.ScanCodePaymentActivity;
import com.welrania.yancheng.activity.VipListActivity;
import com.welrania.yancheng.entity.ParCarModel;
import com.welrania.yancheng.entity.ParkBean;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import server.ParkingServer;

/** A nearby lot, its route and navigation, the place search, my parked cars, the berth code screen, member cards. */
@RunWith(AppTestRunner.class)
public class ParkingTest extends AppTest {

    @Test
    public void showsANearbyLotAndPlansTheRouteOrNavigatesThere() {
        ParCarModel lot = new ParCarModel();
        lot.setName("盐城万达广场停车场");
        lot.setBerthNum("800");
        lot.setEmptyNum("200");
        // Extras "lat"/"lng" carry the start point and "endlat"/"endlng" the lot. All coordinates
        // and the distance "loadLength" travel as strings, not numbers.
        Intent i = new Intent().putExtra("parCarModel", lot).putExtra("loadLength", "0.85")
                .putExtra("endlat", "33.3455").putExtra("endlng", "120.1702").putExtra("lat", "33.3477").putExtra("lng", "120.1633");
        NearByParkingDetailActivity a = Robolectric.buildActivity(NearByParkingDetailActivity.class, i).setup().get();
        // The free count shows as "200/" ahead of the total "800", and the distance "0.85" is
        // shown with "km" appended.
        assertTrue(texts(a).containsAll(List.of("盐城万达广场停车场", "200/", "800", "0.85km")));

        // Navigation passes the lot's end latitude on unchanged. The navigation screen it opens is
        // expected to be finishing right after setup in this test.
        a.findViewById(R.id.navi).performClick();
        Intent navi = Old.started(a);
        assertEquals("33.3455", navi.getStringExtra("endlat"));
        assertTrue(Old.next(a, GPSNaviActivity.class).isFinishing());
        // Route planning, unlike navigation, also finishes the detail screen itself.
        a.findViewById(R.id.routePlan).performClick();
        assertTrue(a.isFinishing());
        Intent route = Old.started(a);
        // The route intent carries type "2" as a string extra.
        assertEquals("2", route.getStringExtra("type"));
        NearRouteActivity r = Old.next(a, NearRouteActivity.class);
        MapView map = r.findViewById(R.id.map);
        // Markers reach the map asynchronously, so the test polls until at least one is on screen.
        waitFor(() -> !map.getMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void searchesAPlaceInTheCityAndReturnsItsCoordinates() {
        NearParkSearchActivity a = Robolectric.buildActivity(NearParkSearchActivity.class,
                new Intent().putExtra("city", "盐城市").putExtra("lat", "33.3477").putExtra("lng", "120.1633")).setup().get();
        // Searching with an empty keyword only raises the "enter a keyword" toast.
        a.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入搜索关键字", toast());
        ((EditText) a.findViewById(R.id.input_edittext)).setText("盐城站");
        a.findViewById(R.id.btn_search).performClick();
        ListView list = a.findViewById(R.id.list);
        // The search answers asynchronously; the data holds exactly one match for this keyword.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The rows are laid out before their texts are read.
        Old.layout(a);
        assertTrue(texts(a).containsAll(List.of("盐城站", "亭湖区范公路")));
        // Picking a row finishes the screen with RESULT_OK and returns the place's latitude as a
        // string extra.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("33.3932", shadowOf(a).getResultIntent().getStringExtra("lat"));
    }

    @Test
    public void showsNoPagesForAMemberWithoutCars() {
        // The session belongs to the signed-in member, but the stored "id" is switched to 10002, a
        // member with no cars.
        Old.signIn();
        SharedPreferencesUtils.put("id", "10002");
        IntelligentParkingAcitivity a = Robolectric.buildActivity(IntelligentParkingAcitivity.class).setup().get();
        // For a member without cars the empty panel becomes visible and the car panel stays GONE.
        waitFor(() -> a.findViewById(R.id.noCarPark).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.haveCarPark).getVisibility());
    }

    /**
     * Opens the leave-time picker, sets it and confirms it. It relies on the picker being the
     * latest dialog, so the click on chooseOutTimeLayout must come right before the lookup.
     */
    private static void pickLeaveTime(ScanCodePaymentActivity a, int hour, int minute) {
        a.findViewById(R.id.chooseOutTimeLayout).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void looksUpABerthPricesALeaveTimeAndGoesOnToPay() {
        // The first stored record is given the code R1005 and a start time 14 minutes back (14 *
        // 60000 ms). It is then added as a record the berth lookup can return.
        Old.signIn();
        // a stay still inside its free quarter of an hour, so any later leave time costs more than now
        JsonObject rec = ParkingServer.list("records").get(0).getAsJsonObject();
        rec.addProperty("recordCode", "R1005");
        rec.addProperty("startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 14 * 60000)));
        ParkingServer.add("records", rec);
        ScanCodePaymentActivity a = Robolectric.buildActivity(ScanCodePaymentActivity.class).setup().get();
        // Confirming before any berth is entered is refused with the "enter a valid berth" toast.
        a.findViewById(R.id.sure).performClick();
        assertEquals("请输入正确的泊位号", toast());
        EditText berth = a.findViewById(R.id.berthEdit);
        // An unknown berth sent through the keyboard's search action answers asynchronously with
        // the "invalid berth" toast.
        berth.setText("999999");
        berth.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "无效泊位号，请重新输入".equals(toast()));

        int[] digits = {R.id.parkNumOne, R.id.parkNumTwo, R.id.parkNumThree, R.id.parkNumFour, R.id.parkNumFive, R.id.parkNumSix};
        // The six boxes get one digit each: i = 0 takes "0" and i = 5 takes "5", so the boxes read
        // 001005. Once they are filled, the lookup shows the car's plate.
        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(digits[i])).setText("001005".substring(i, i + 1));
        waitFor(() -> texts(a).contains("苏J12345"));
        // At 14 minutes the stay costs 0.00, and the price rule is shown as text.
        assertTrue(texts(a).containsAll(List.of("0.00元", "3元/小时，18元封顶")));

        // Midnight today is earlier than now, so the picker is refused with the "cannot be earlier
        // than now" toast.
        pickLeaveTime(a, 0, 0);
        assertEquals("不能小于当前时间", toast());
        // 23:59 is accepted, and the estimate rises asynchronously to at least one hour's 3 yuan.
        pickLeaveTime(a, 23, 59);
        TextView allPrice = a.findViewById(R.id.allPrice);
        waitFor(() -> Double.parseDouble(allPrice.getText().toString()) >= 3);
        String all = allPrice.getText().toString();

        // Confirming starts the payment screen with type "1". It carries the berth code, the shown
        // price unchanged and the leave time as today's date plus 23:59 with seconds set to 00.
        a.findViewById(R.id.sure).performClick();
        Intent pay = Old.started(a);
        assertEquals(PaymentMethodActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("type"));
        assertEquals("001005", pay.getStringExtra("berthcode"));
        assertEquals(all, pay.getStringExtra("applyprice"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 23:59:00", pay.getStringExtra("prebuyLeaveTime"));
        assertEquals("R1005", ((ParkBean) pay.getSerializableExtra("parkBean")).getRecordId());
        // The duration extra must exceed the 14 minutes already parked.
        assertTrue(Integer.parseInt(pay.getStringExtra("applyactualduration")) > 14);

        // a second berth that fails lookup drops the first one's stay: nothing is paid under the wrong berth
        shadowOf(a).getNextStartedActivity();
        // The pay intent from the first confirm was just drained, so the null check below sees
        // only what this second confirm starts.
        berth.setText("999999");
        berth.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "无效泊位号，请重新输入".equals(toast()));
        a.findViewById(R.id.sure).performClick();
        assertEquals("请输入正确的泊位号", toast());
        // After the failed lookup, confirm starts nothing.
        assertNull(Old.started(a));
    }

    @Test
    public void showsTheFourMemberCards() {
        // All four cards come from the screen's own data, and no member is signed in.
        VipListActivity a = Robolectric.buildActivity(VipListActivity.class).setup().get();
        Old.layout(a);
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        assertEquals(4, rv.getChildCount());
        // A manual refresh leaves the refresh spinner off.
        a.onRefresh();
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) a.findViewById(R.id.swipe_layout)).isRefreshing());
    }

    @Test
    public void navigatesInTheMapAppThatIsInstalled() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers the map app's package with the shadow package manager, so the navigation
        // screen finds it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        GPSNaviActivity g = Robolectric.buildActivity(GPSNaviActivity.class, new Intent().putExtra("endlat", "33.3455").putExtra("endlng", "120.1702")).setup().get();
        // The navigation intent is addressed to that package.
        assertEquals("com.autonavi.minimap", Old.started(g).getPackage());
    }
}
