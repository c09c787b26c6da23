/*
 * Covers MainActivity's four tabs, each a fragment shown or hidden inside the same activity. shown
 * fails if more than one tab is visible at once. The tests switch tabs, recreate the activity, tap
 * a car park marker on the map tab, open each home tile, and carry a car picked in
 * ChooseCarActivity into the parking screen. main signs in both through AppTest and through Old,
 * then lays the window out so maps and lists have a size.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.welrania.qt.mvp.ui.activity.MoveCarServiceActivity;
import com.welrania.qt.mvp.ui.activity.NewBindCarActivity;
import com.welrania.qt.mvp.ui.activity.QueryViolationsActivity;
import com.welrania.qt.mvp.ui.activity.SubscribeListActivity;
import com.welrania.qt.mvp.ui.activity.SubscribePilesActivity;
import com.welrania.qt.mvp.ui.activity.WebsiteServiceActivity;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.ChooseCarActivity;
import com.welrania.yancheng.activity.IntelligentParkingAcitivity;
import com.welrania.yancheng.activity.MainActivity;
import com.welrania.yancheng.activity.NearByParkingDetailActivity;
import com.welrania.yancheng.activity.NearbyParking;
import com.welrania.yancheng.activity.VipListActivity;
import com.welrania.yancheng.entity.ParCarModel;
import com.welrania.yancheng.fragment.IncrementServiceFragment;
import com.welrania.yancheng.fragment.ParkFragment;
import com.welrania.yancheng.fragment.PersonCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(AppTestRunner.class)
public class MainTabsTest extends AppTest {

    private static MainActivity main() {
        // Both sign-ins are made, because the home screen reads the member from both stores.
        signIn();
        Old.signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a layout pass the views have no size, so the map projection and recycler rows
        // would not be usable.
        Old.layout(a);
        return a;
    }

    /** The one tab fragment that shows. */
    private static Class<?> shown(MainActivity a) {
        Class<?> out = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                // More than one visible tab fragment fails here; with none, the method returns
                // null.
                assertTrue(out == null);
                out = f.getClass();
            }
        }
        return out;
    }

    private static <T extends Fragment> T tab(MainActivity a, Class<T> type) {
        // Returns the first fragment of the given type, or fails if there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    @Test
    public void switchesBetweenTheFourTabs() {
        MainActivity a = main();
        assertEquals(ParkFragment.class, shown(a));
        // The radios and tab classes are paired by index, and the last click returns to the park
        // tab.
        int[] radios = {R.id.nearRadio, R.id.addedServicesRadio, R.id.personRadio, R.id.parkRadio};
        Class<?>[] tabs = {NearbyParking.class, IncrementServiceFragment.class, PersonCenterFragment.class, ParkFragment.class};
        for (int i = 0; i < radios.length; i++) {
            a.findViewById(radios[i]).performClick();
            // Running the main looper lets the tab switch take effect before shown is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], shown(a));
        }
        assertTrue(texts(a).contains("首页"));
    }

    @Test
    public void keepsFourTabsWithOneShowingWhenRecreated() {
        signIn();
        Old.signIn();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // After a recreate the fragment manager must still hold exactly four tabs, with only the
        // park tab visible.
        c.recreate();
        MainActivity a = c.get();
        assertEquals(4, a.getSupportFragmentManager().getFragments().size());
        assertEquals(ParkFragment.class, shown(a));
        a.findViewById(R.id.personRadio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PersonCenterFragment.class, shown(a));
    }

    @Test
    public void theMapTabMarksTheCarParksNearTheDeviceAndOpensOne() {
        MainActivity a = main();
        a.findViewById(R.id.nearRadio).performClick();
        MapView map = tab(a, NearbyParking.class).getView().findViewById(R.id.map);
        // Markers appear only after the nearby car parks arrive from the server.
        waitFor(() -> !map.getMap().getMapScreenMarkers().isEmpty());
        Old.layout(a);
        List<Marker> markers = map.getMap().getMapScreenMarkers();
        // The last marker is tapped, and its data object must match the lot passed to the detail
        // screen.
        Marker last = markers.get(markers.size() - 1);
        Point p = map.getMap().getProjection().toScreenLocation(last.getPosition());
        long t = SystemClock.uptimeMillis();
        // A down followed by an up 50 ms later, at the same point 5 pixels above the marker's
        // screen position, forms the tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y - 5, 0));
        Intent detail = Old.started(a);
        assertEquals(NearByParkingDetailActivity.class.getName(), detail.getComponent().getClassName());
        ParCarModel lot = (ParCarModel) detail.getSerializableExtra("parCarModel");
        assertEquals(((ParCarModel) last.getObject()).getName(), lot.getName());
        // The detail screen gets the lot's latitude as its "endlat" destination, while "lat"
        // carries the device latitude.
        assertEquals(lot.getLat(), detail.getStringExtra("endlat"));
        assertEquals("33.3477", detail.getStringExtra("lat"));
        a.findViewById(R.id.addedServicesRadio).performClick();
        // The services tab is expected to show the "开发中" text.
        waitFor(() -> texts(a).contains("开发中"));
    }

    @Test
    public void theHomeTilesOpenTheirScreens() {
        MainActivity a = main();
        // The nine tiles and the nine screens are paired by index; indices 0 and 5 both open
        // SubscribeListActivity.
        int[] tiles = {R.id.preCarLayout, R.id.preChargeLayout, R.id.intelligentParkingLayout, R.id.otherParkLayout, R.id.vipLayout,
                R.id.falseTimeTransactionLayout, R.id.DotServiceLayout, R.id.mobileServiceLayout, R.id.violationInquiryLayout};
        Class<?>[] screens = {SubscribeListActivity.class, SubscribePilesActivity.class, IntelligentParkingAcitivity.class,
                NewBindCarActivity.class, VipListActivity.class, SubscribeListActivity.class, WebsiteServiceActivity.class,
                MoveCarServiceActivity.class, QueryViolationsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            a.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes the Intent, so each turn of the loop reads only the
            // screen its own tile started.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Builds each started screen from its Intent, so a screen that cannot start from that
            // Intent fails the test here.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
            // Tile 5 differs from tile 0 only by the "flag" extra, which must be 100.
            if (i == 5) assertEquals(100, started.getIntExtra("flag", -1));
        }
    }

    @Test
    public void aCarPickedInChooseCarOpensOnItsParkingPage() {
        MainActivity a = main();
        ChooseCarActivity choose = Robolectric.buildActivity(ChooseCarActivity.class).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rv_optional);
        // The member has two parked cars, so the list holds two rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        Old.layout(choose);
        // Row 1 holds "苏J8B321"; tapping its check box finishes the chooser.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check).performClick();
        assertTrue(choose.isFinishing());
        Intent picked = shadowOf(a).getNextStartedActivity();
        assertEquals("苏J8B321", picked.getStringExtra("plate"));
        IntelligentParkingAcitivity park = Robolectric.buildActivity(IntelligentParkingAcitivity.class, picked).setup().get();
        ViewPager pages = park.findViewById(R.id.content);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The parking screen opens on page 1, the page of the car that was picked, and does not
        // finish.
        assertEquals(1, pages.getCurrentItem());
        assertFalse(park.isFinishing());
    }
}
