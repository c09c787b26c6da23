/*
 * Drives the map tab of the signed-in main screen against the server the runner starts, checking
 * the marker names, the berth card, the screens the card and search box start, the route markers
 * and the camera. Each test first calls openMap, which fills the two fields every helper reads:
 * the activity and its AMap. The berth, lot and pile markers are told apart by the BerthDto
 * attached to them, and the marker without an object is counted but never named. Answers come from
 * IO threads, so the tests poll with waitFor before reading markers.
 */
package com.welrania.qt.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.ui.activity.BerthDetailActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.SearchActivity;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The runner starts and resets the server before each test's application is created, so every test
 * begins from the same seed data.
 */
@RunWith(AppTestRunner.class)
public class MapFragmentTest extends AppTest {
    /**
     * Null until openMap runs; every helper below reads these two fields.
     */
    private MainActivity a;
    private AMap map;

    /**
     * Permissions are granted before the activity is built, so they hold from its first start;
     * with granted false none are granted. layout gives the map a 480x1600 size, which the
     * projection in tap needs in order to turn positions into pixels.
     */
    private void openMap(boolean granted) {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.tab_map));
        layout(a);
        map = ((MapView) a.findViewById(R.id.map)).getMap();
    }

    /**
     * Only markers carrying an object are named, in the order the map lists them, so the marker
     * for my own place is skipped: 5 markers give 4 names. Lots and piles are read through the
     * same BerthDto cast.
     */
    private List<String> places() {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMapScreenMarkers()) if (m.getObject() != null) names.add(((BerthDto) m.getObject()).getName());
        return names;
    }

    /**
     * A tap is a down and an up at the same pixel, 50 ms apart; idling the main looper then runs
     * the click work the map posted.
     */
    private void tap(LatLng at) {
        MapView view = a.findViewById(R.id.map);
        Point p = map.getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps every marker with that name; a name not on the map taps nothing and fails only at the
     * later assertions.
     */
    private void tapPlace(String name) {
        for (Marker m : map.getMapScreenMarkers()) if (m.getObject() != null && name.equals(((BerthDto) m.getObject()).getName())) tap(m.getPosition());
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRoadBerthsNearMeAndOpensTheTappedOne() {
        openMap(true);
        // Berths arrive from IO threads, so the names are read only once all four are on the map.
        waitFor(() -> places().size() == 4);
        assertEquals("[解放南路, 建军中路, 人民南路, 毓龙西路]", places().toString());
        assertEquals(5, map.getMapScreenMarkers().size()); // and my own place
        tapPlace("解放南路");
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardView).getVisibility());
        assertEquals("解放南路", text(R.id.tvName));
        // Values the test expects from the seed for this road section; the distance is only
        // checked to be a whole number of metres.
        assertEquals("40", text(R.id.tvEmptyNum));
        assertTrue(text(R.id.tvDistance).matches("\\d+m"));
        assertEquals("前15分钟免费,3元/小时,18元封顶", text(R.id.tvRule));

        // The card starts the detail screen with the berth and both ends of the trip: my place at
        // 33.3477 and the berth at 33.3490.
        click(a.findViewById(R.id.cardView));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(BerthDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("解放南路", ((BerthDto) detail.getSerializableExtra("berthDto")).getName());
        assertEquals(33.3477, ((LatLonPoint) detail.getParcelableExtra("mLatLonPoint")).getLatitude(), 1e-6);
        assertEquals(33.3490, ((LatLonPoint) detail.getParcelableExtra("endLatLonPoint")).getLatitude(), 1e-6);
    }

    @Test
    public void switchesToParkingLotsAndSampleChargingPiles() {
        openMap(true);
        waitFor(() -> places().size() == 4);
        // btn02 swaps the road berths for lots fetched from the server, so the test waits for one
        // lot's name before counting three.
        click(a.findViewById(R.id.btn02));
        waitFor(() -> places().contains("盐城万达广场停车场"));
        assertEquals(3, places().size());
        tapPlace("盐城万达广场停车场");
        assertEquals("800", text(R.id.tvEmptyNum));

        // btn03 shows the four piles with no waiting, and a pile's card starts no screen.
        click(a.findViewById(R.id.btn03));
        assertEquals("[科技馆, 高新技术创业园, 盐城国际软件园, 凤凰花园]", places().toString());
        tapPlace("科技馆");
        assertEquals("10", text(R.id.tvEmptyNum)); // free places, with the distance from here
        assertTrue(text(R.id.tvDistance).length() > 0);
        click(a.findViewById(R.id.cardView));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchesAPlaceAndShowsTheBerthsThere() {
        openMap(true);
        waitFor(() -> places().size() == 4);
        // The search box starts SearchActivity; the chosen place comes back as lat and lng
        // strings.
        click(a.findViewById(R.id.inputEditText));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Intent place = new Intent().putExtra("lat", "33.3560").putExtra("lng", "120.1580");
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, place);
        // The camera is checked right after the result, while the berths around the new place are
        // still awaited below.
        assertEquals(33.3560, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(18f, map.getCameraPosition().zoom, 0);
        waitFor(() -> places().size() == 4 && places().get(0).equals("毓龙西路")); // nearest the place first

        click(a.findViewById(R.id.inputEditText));
        // A place far from every seeded berth, so the map expects the no-lots-nearby toast instead
        // of markers.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("lat", "32.0").putExtra("lng", "118.8"));
        waitFor(() -> "附近暂无停车场".equals(toast()));
    }

    @Test
    public void plansTheRouteToTheChosenBerth() {
        openMap(true);
        waitFor(() -> places().size() == 4);
        tapPlace("人民南路");
        click(a.findViewById(R.id.cardView));
        // The detail screen is built from the intent the card started; its route button acts on
        // the main screen's map, whose markers are read next.
        BerthDetailActivity detail = Robolectric.buildActivity(BerthDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        click(detail.findViewById(R.id.btnRoad)); // the berth's detail screen asks for the route
        List<Marker> ends = map.getMapScreenMarkers();
        assertEquals(2, ends.size()); // the berths give way to the route's start and end
        // The start is my place at 33.3477, the end 33.3431, the position the test expects for
        // 人民南路.
        assertEquals(33.3477, ends.get(0).getPosition().latitude, 1e-6);
        assertEquals(33.3431, ends.get(1).getPosition().latitude, 1e-6);

        click(a.findViewById(R.id.btn02));
        waitFor(() -> places().size() == 3);
        tapPlace("盐城万达广场停车场");
        // routePlan on a lot's card redraws the route, moving the end marker to the lot at
        // 33.3455.
        click(a.findViewById(R.id.routePlan));
        assertEquals(33.3455, map.getMapScreenMarkers().get(1).getPosition().latitude, 1e-6);
        click(a.findViewById(R.id.navigation)); // no map app is installed here
        assertEquals("", toast());
    }

    @Test
    public void followsMyLocationOnlyWhileTheBoxIsChecked() {
        openMap(true);
        waitFor(() -> places().size() == 4);
        MapView view = a.findViewById(R.id.map);
        drag(view);
        // 31 s of looper time lets any delayed recentring run; with the box unchecked the camera
        // stays where the drag moved it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(map.getCameraPosition().target.latitude > 33.35);

        // Once checked, the camera returns to my place within 31 s, and it returns again after a
        // later drag.
        click(a.findViewById(R.id.checkBox));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(33.3477, map.getCameraPosition().target.latitude, 1e-6);
        drag(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(33.3477, map.getCameraPosition().target.latitude, 1e-6);
    }

    /**
     * Only a down at y=100 and an up at y=700 are sent, with no move events between them.
     */
    private static void drag(MapView view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 240, 700, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutTheLocationPermissionSendsMeToSettings() {
        // Without location permission the tab shows the settings toast, starts the settings screen
        // and draws no marker, not even my place.
        openMap(false);
        waitFor(() -> "请在设置中授与该应用相关操作权限".equals(toast()));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(0, map.getMapScreenMarkers().size());
    }
}
