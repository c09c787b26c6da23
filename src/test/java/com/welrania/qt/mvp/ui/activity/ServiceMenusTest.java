/*
 * Checks where the home service tiles and the value-added service list lead. Fragments are
 * attached to a signed-in MainActivity's container so their views can be clicked. Each click's
 * started Intent is read back from the shadow. Web tiles are compared by the path after the host,
 * and one web Intent is opened to show AgentWebActivity loads its url extra unchanged.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.welrania.qt.mvp.ui.fragment.HomeBottomFragment;
import com.welrania.qt.mvp.ui.fragment.HomeBottomFragment2;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The menus that nothing shows yet: the H5 service tiles and the value-added service list. */
@RunWith(AppTestRunner.class)
public class ServiceMenusTest extends AppTest {

    /**
     * Returns the Intent this click started, or null if none. Reading it straight after the click
     * pairs each Intent with its own tile.
     */
    private static Intent opened(Activity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    private static MainActivity hosting(Fragment f) {
        signIn();
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, f).commitNow();
        return host;
    }

    private static String page(Intent web) {
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url").replaceFirst("^http://[^/]*", "");
    }

    @Test
    public void serviceTilesOpenTheirWebPages() {
        MainActivity a = hosting(new HomeBottomFragment());
        Intent first = opened(a, R.id.llySurrenderPay);
        assertEquals("/#/pages/xfmf/welcome", page(first));
        // The first tile passes an empty title.
        assertEquals("", first.getStringExtra("title"));
        assertEquals("/#/pages/finesPayment/main", page(opened(a, R.id.llyArrearsPay)));
        assertEquals("/#/pages/illegalHandling/handing", page(opened(a, R.id.llyRecharge)));
        assertEquals("/#/pages/violationEnquiry/violationMain", page(opened(a, R.id.llyCarManage)));
        AgentWebActivity web = Robolectric.buildActivity(AgentWebActivity.class, first).setup().get();
        // find locates the WebView inside the opened page. Its last loaded URL must equal the url
        // extra exactly.
        assertEquals(first.getStringExtra("url"), shadowOf(find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        MainActivity b = hosting(new HomeBottomFragment2());
        assertEquals("/#/pages/shishi/uniBList", page(opened(b, R.id.preCarLayout)));
        assertEquals("/#/pages/illegalReporting/preface", page(opened(b, R.id.preChargeLayout)));
        assertEquals("/#/pages/illegalParking/preface", page(opened(b, R.id.intelligentParkingLayout)));
    }

    @Test
    public void valueAddedServicesOpenTheirScreens() {
        signIn();
        UserServiceActivity a = Robolectric.buildActivity(UserServiceActivity.class).setup().get();
        Intent reserve = opened(a, R.id.llyReservation);
        assertEquals(SubscribeListActivity.class.getName(), reserve.getComponent().getClassName());
        // Reservation opens SubscribeListActivity with flag 0, and the shared-parking tile passes
        // flag 100.
        assertEquals(0, reserve.getIntExtra("flag", -1));
        assertEquals(100, opened(a, R.id.llyShareParking).getIntExtra("flag", -1));
        assertEquals(SubscribePilesActivity.class.getName(), opened(a, R.id.llyRecharge).getComponent().getClassName());
        assertEquals(MoveCarServiceActivity.class.getName(), opened(a, R.id.llyRemoveCar).getComponent().getClassName());
        assertEquals(QueryViolationsActivity.class.getName(), opened(a, R.id.llyQuery).getComponent().getClassName());
        assertEquals(ReportActivity.class.getName(), opened(a, R.id.llyReport).getComponent().getClassName());
        Intent valet = opened(a, R.id.llyValet);
        assertEquals("停车场停车", valet.getStringExtra("title"));
        // The valet entry is a web page under the title 停车场停车, whose path ends in /ycApp/.
        assertTrue(page(valet).endsWith("/ycApp/"));
    }
}
