/*
 * Drives the berth form's place picker end to end. A tap on the form opens the map screen, which
 * fills an address line and a list of nearby places. Either confirming the map point or tapping a
 * listed place finishes the screen with a LocationBean result. The same pick intent is reused to
 * open the picker twice and to hand the second result back to the berth form, which must then show
 * the chosen title.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MapSelectPointActivityTest extends AppTest {

    @Test
    public void picksTheMapPointOrANearbyPlaceForTheBerth() {
        signIn();
        AddBerthActivity berth = Robolectric.buildActivity(AddBerthActivity.class).setup().get();
        click(berth.findViewById(R.id.temp_names));
        Intent pick = shadowOf(berth).getNextStartedActivity();
        // The picker is built from the intent the berth form really started, so it runs with
        // whatever extras the form put in it.
        MapSelectPointActivity a = Robolectric.buildActivity(MapSelectPointActivity.class, pick).setup().get();
        ListView places = a.findViewById(R.id.lv_data);
        TextView where = a.findViewById(R.id.addressDesc);
        // the map centres on my fix; its address is the nearest known place's
        waitFor(() -> where.getText().toString().equals("盐城市亭湖区亭湖区世纪大道22号") && places.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_poi).getVisibility());

        click(a.findViewById(R.id.btn_ensure));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("盐城市亭湖区亭湖区世纪大道22号", ((LocationBean) shadowOf(a).getResultIntent().getSerializableExtra("LocationBean")).getTitle());

        // A fresh instance from the same intent tests a list tap on its own, apart from the
        // confirm button.
        MapSelectPointActivity again = Robolectric.buildActivity(MapSelectPointActivity.class, pick).setup().get();
        ListView rows = again.findViewById(R.id.lv_data);
        waitFor(() -> rows.getAdapter().getCount() > 0);
        LocationBean first = (LocationBean) rows.getAdapter().getItem(0);
        rows.performItemClick(null, 0, 0);
        Intent chosen = shadowOf(again).getResultIntent();
        assertEquals(first.getTitle(), ((LocationBean) chosen.getSerializableExtra("LocationBean")).getTitle());
        // Robolectric matches the result to its request by the intent, so this must be the same
        // pick intent the berth form started.
        shadowOf(berth).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertTrue(texts(berth).contains(first.getTitle()));
    }
}
