/*
 * Checks two ways into ParkingDetailActivity: a shared space that a city search on
 * AppConfigActivity puts into ParkingMockData, and the user's own berth opened from
 * CarBerthManagerActivity. ParkingMockData is static and outlives a test, so the first test
 * empties it before and after. What the detail screen shows and hides depends on the extras of the
 * intent it is built from.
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

import com.allen.library.SuperTextView;
import com.google.gson.JsonElement;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.ParkingServer;

/** The sample share-parking data from a place search, and the detail screen of a shared space or my berth. */
@RunWith(AppTestRunner.class)
public class ParkingDetailActivityTest extends AppTest {

    /** Pulls a list that fills from sample data and taps its first row. */
    private static Intent pullAndOpenFirstRow(Activity list) {
        RefreshLayout pulls = list.findViewById(R.id.swipeRefreshLayout);
        pulls.autoRefresh(0);
        // Advances the main looper one second of virtual time so the refresh and any posted work
        // run before the list is laid out and its first child tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(list);
        click(((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0));
        // Hands back the intent the row tap fired, for the caller to build the next screen from.
        return shadowOf(list).getNextStartedActivity();
    }

    private static String right(Activity a, int id) {
        // These screens put their values in a SuperTextView's center text.
        return ((SuperTextView) a.findViewById(id)).getCenterString();
    }

    @Test
    public void aPlaceSearchFillsTheSharedSpacesAndOneOpensForHire() {
        signIn();
        ParkingMockData.setPoiItems(new java.util.ArrayList<>()); // the sample data is static: start with none
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        // The config screen's lly_car_num row opens the search screen, built below from the intent
        // it fired.
        click(config.findViewById(R.id.lly_car_num));
        AppConfigActivity search = Robolectric.buildActivity(AppConfigActivity.class, shadowOf(config).getNextStartedActivity()).setup().get();
        EditText city = search.findViewById(R.id.et_input);
        city.setText("盐城市");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        city.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results land in ParkingMockData rather than in a view, so the wait is on its size.
        waitFor(() -> ParkingMockData.getShareParkCars().size() == 10);
        List<ShareParkCarBean> spaces = ParkingMockData.getShareParkCars();
        Set<String> answered = new HashSet<>(); // the search answers the seed's places in 盐城市; 10 of them are picked at random
        // The expected set: names of seed places in pois, sections and parklots that carry no city
        // field.
        for (String l : new String[]{"pois", "sections", "parklots"})
            for (JsonElement p : ParkingServer.list(l)) if (!p.getAsJsonObject().has("city")) answered.add(p.getAsJsonObject().get("name").getAsString());
        // Ten distinct titles all in that set shows ten different answered places were picked,
        // whichever ten were drawn.
        assertEquals(10, spaces.stream().map(ShareParkCarBean::getTitle).filter(answered::contains).distinct().count());
        ParkingMockData.setPoiItems(new java.util.ArrayList<>()); // the sample data is static: leave none for later tests

        // as a row of ShareParkCarActivity opens it (that screen's own search asks for 杭州, which has no places here)
        Intent open = new Intent().putExtra("detail", spaces.get(0)).putExtra("flag", true);
        // flag true opens the screen as a space for hire, with the values asserted below.
        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, open).setup().get();
        assertEquals("8:00", right(detail, R.id.tv_start_time));
        assertEquals("18:00", right(detail, R.id.tv_end_time));
        assertEquals("150", right(detail, R.id.tv_mouth));
        assertEquals("50", right(detail, R.id.tv_weeks));
        assertEquals("15", right(detail, R.id.tv_day));
        // With flag true the temp_lly block is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.temp_lly).getVisibility());
        // superbtn leads on to the hire form.
        click(detail.findViewById(R.id.superbtn));
        assertEquals(HireParkCarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myBerthShowsItsHiresAndOpensItsReport() {
        signIn();
        CarBerthManagerActivity list = Robolectric.buildActivity(CarBerthManagerActivity.class).setup().get();
        // The berth list fills from sample data, so its first row is a known berth.
        Intent open = pullAndOpenFirstRow(list);
        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, open).setup().get();
        assertTrue(texts(detail).containsAll(List.of("永泰国际广场停车场", "人民路和健康路交汇处", "3人", "500元")));
        assertEquals("1055", right(detail, R.id.tv_num));
        assertEquals("周一/周二/周四", right(detail, R.id.tv_cicle));
        // On the own-berth view the call icon and bottom bar are hidden and btn_report_forms leads
        // to the report.
        assertEquals(View.GONE, detail.findViewById(R.id.img_call).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lly_bottom).getVisibility());
        click(detail.findViewById(R.id.btn_report_forms));
        assertEquals(ReportFormsActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
