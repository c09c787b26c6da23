/*
 * Opens the Me tab of the signed-in main screen and checks the summary the server returns, the
 * screens its rows start, the service phone dialog with and without CALL_PHONE, and the manual
 * update check. me() is the shared entry: it waits until the real-name row shows 审核通过, the sign
 * that the server's answer has been applied, before any test reads the tab. Every started screen
 * is read from the activity's shadow, one intent per click.
 */
package com.welrania.qt.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.qt.mvp.model.entity.EventMsg;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.AuthenticationActivity;
import com.welrania.qt.mvp.ui.activity.ComplaintListActivity;
import com.welrania.qt.mvp.ui.activity.ConfigActivity;
import com.welrania.qt.mvp.ui.activity.MainActivity;
import com.welrania.qt.mvp.ui.activity.MouthCarManagerActivity;
import com.welrania.qt.mvp.ui.activity.MouthNightListActivity;
import com.welrania.qt.mvp.ui.activity.NotificationMsgActivity;
import com.welrania.qt.mvp.ui.activity.ParkingRecordActivity;
import com.welrania.qt.mvp.ui.activity.UserInfoActivity;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;

@RunWith(AppTestRunner.class)
public class MeFragmentTest extends AppTest {

    private MainActivity me() {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(a.findViewById(R.id.tab_me));
        waitFor(() -> "审核通过".equals(((SuperTextView) a.findViewById(R.id.tv_real_name)).getRightString()));
        return a;
    }

    /**
     * Pops the next started intent and names it by its class or, for an intent without a
     * component, by its action; a row that starts nothing ends the test with an exception.
     */
    private static String opens(MainActivity a, int row) {
        click(a.findViewById(row));
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    @Test
    public void showsMySummaryAndFollowsNameChanges() {
        MainActivity a = me();
        assertEquals("盐城车主", ((TextView) a.findViewById(R.id.userName)).getText().toString());
        assertEquals("V1.0", ((SuperTextView) a.findViewById(R.id.tvVersion)).getRightString());
        // The header is read right after the post, with no looper idling, so the tab's subscriber
        // must update it on the posting thread.
        EventBus.getDefault().post(new EventMsg("老王"), "NAME"); // as EditUserInfoActivity posts it
        assertEquals("老王", ((TextView) a.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity a = me();
        // Each opens call consumes one started intent, so the rows are checked one at a time in
        // this order.
        assertEquals(ParkingRecordActivity.class.getName(), opens(a, R.id.tv_bearth_manager));
        assertEquals(ArrearsPayActivity.class.getName(), opens(a, R.id.tv_cost_money));
        assertEquals(ComplaintListActivity.class.getName(), opens(a, R.id.tv_suggestion));
        assertEquals(MouthCarManagerActivity.class.getName(), opens(a, R.id.tvAddMonth));
        assertEquals(MouthNightListActivity.class.getName(), opens(a, R.id.tvMonth));
        assertEquals(NotificationMsgActivity.class.getName(), opens(a, R.id.tv_msg));
        assertEquals(ConfigActivity.class.getName(), opens(a, R.id.tv_set));
        // The avatar passes the loaded profile on as mineDto, with the same nickname the header
        // shows.
        click(a.findViewById(R.id.img_user));
        Intent user = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("盐城车主", ((com.welrania.qt.mvp.model.entity.MineDto) user.getSerializableExtra("mineDto")).getNickName());
        // The real-name row passes the authentication record; the test expects status "1" while
        // the row reads 审核通过.
        click(a.findViewById(R.id.tv_real_name));
        Intent auth = shadowOf(a).getNextStartedActivity();
        assertEquals(AuthenticationActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("1", ((AuthenticationDto) auth.getSerializableExtra("authenticationDto")).getAuthenticationStatus());
    }

    @Test
    public void callsTheServerServicePhoneOnceThePhonePermissionIsGiven() {
        MainActivity a = me();
        // Without CALL_PHONE the dialog's confirm leads to the system settings; the permission
        // answer may come later, so the test waits for a started intent.
        click(a.findViewById(R.id.tv_service_phone));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("联系客服", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("服务咨询电话:0515-88886666", ((TextView) d.findViewById(R.id.textView4)).getText().toString());
        click(d.findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        // Once the permission is granted, the same two clicks start ACTION_DIAL with the dialog's
        // number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.tv_service_phone));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0515-88886666", dial.getDataString());
    }

    @Test
    public void checksForUpdatesByHand() {
        MainActivity a = me();
        // The version row asks the server for updates; the dialog shows only once the answer
        // arrives, titled with the new version 1.1.0.
        click(a.findViewById(R.id.tvVersion));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof android.app.AlertDialog
                && "1.1.0".equals(String.valueOf(shadowOf((android.app.AlertDialog) d).getTitle()))));
    }
}
