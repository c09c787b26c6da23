/*
 * Hosts MapPartkFragment inside the main screen and checks that it marks the road sections and
 * lots near the granted location and names the recommended lot. Tapping its map then opens
 * RecommendActivity, whose MapFragment only shows my place. Server answers arrive on IO threads,
 * so both screens are polled with waitFor.
 */
package com.welrania.qt.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.RecommendActivity;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MapPartkFragmentTest extends AppTest {

    @Test
    public void marksTheParksAroundMeAndShowsTheRecommendedLotOnAMap() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        signIn();
        // nothing opens this fragment: the main screen hosts it here
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so getView is ready on the next line.
        MapPartkFragment f = new MapPartkFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, f).commitNow();
        AMap map = ((MapView) f.getView().findViewById(R.id.textureMapView)).getMap();
        TextView recommend = f.getView().findViewById(R.id.tv_recommend);
        waitFor(() -> map.getMapScreenMarkers().size() == 7 && recommend.length() > 0); // 4 road sections, 3 lots
        // This fragment's zoom is 14; the MapFragment in RecommendActivity waits for 18.
        assertEquals(14f, map.getCameraPosition().zoom, 0);
        assertEquals("盐城万达广场停车场", recommend.getText().toString()); // the nearest lot with free places

        // Tapping the map starts RecommendActivity, passing the recommended lot as parklotDto.
        click(f.getView().findViewById(R.id.mapLayout));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals("盐城万达广场停车场", ((ParklotDto) open.getSerializableExtra("parklotDto")).getName());
        RecommendActivity shown = Robolectric.buildActivity(RecommendActivity.class, open).setup().get();
        Fragment mapTab = shown.getSupportFragmentManager().findFragmentById(R.id.rootView);
        // The show argument is true here, and the checks below expect zoom 18 with no berth
        // markers.
        assertTrue(mapTab instanceof MapFragment && mapTab.requireArguments().getBoolean("show"));
        waitFor(() -> ((MapView) shown.findViewById(R.id.map)).getMap().getCameraPosition().zoom == 18f); // at my place
        assertEquals(0, ((MapView) shown.findViewById(R.id.map)).getMap().getMapScreenMarkers().size()); // only shown, no berths

        // closing the map leaves the main screen standing
        host.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        // Removing with commitNow detaches the fragment at once, while the host activity stays.
        assertFalse(f.isAdded());
    }
}
