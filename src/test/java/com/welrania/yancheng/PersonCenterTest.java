/*
 * Tests the person tab of MainActivity. me() opens the tab and waits until certification, wallet
 * and car count have loaded, and label reads any TextView's text. The first test signs in member
 * 10001, checks the summary, dials the service phone through its confirm dialog and taps each row
 * in turn to check the screen it opens. The second sets preferences for member 10002 directly
 * instead of signing in, and checks the empty state.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.ArrearsPayActivity;
import com.welrania.yancheng.activity.AuthenticationActivity;
import com.welrania.yancheng.activity.CarListActivity;
import com.welrania.yancheng.activity.ComplaintProposalActivity;
import com.welrania.yancheng.activity.MainActivity;
import com.welrania.yancheng.activity.MyPurseActivity;
import com.welrania.yancheng.activity.ParkingRecordActivity;
import com.welrania.yancheng.activity.PersonInformationActivity;
import com.welrania.yancheng.activity.SetUpActivity;
import com.welrania.yancheng.fragment.PersonCenterFragment;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(AppTestRunner.class)
public class PersonCenterTest extends AppTest {

    /**
     * Taps the person radio, then waits until the certification label starts with 未 or 已 and the
     * wallet and car-count labels are non-empty. Only then does it return, so callers may read the
     * labels at once.
     */
    private static MainActivity me() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.personRadio).performClick();
        waitFor(() -> label(a, R.id.isCertificationTxt).startsWith("未") || label(a, R.id.isCertificationTxt).startsWith("已"));
        waitFor(() -> !label(a, R.id.WalletMoney).isEmpty() && !label(a, R.id.plateNumber).isEmpty());
        return a;
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMySummaryCallsServiceAndOpensMyScreens() {
        Old.signIn();
        MainActivity a = me();
        // For the signed-in member: verified, three cars, 200.00 and a nickname.
        assertEquals("已认证", label(a, R.id.isCertificationTxt));
        assertEquals("3", label(a, R.id.plateNumber));
        assertEquals("200.00", label(a, R.id.WalletMoney));
        assertEquals("盐城车主", label(a, R.id.name));

        // Finds the fragment by type. get() throws if no PersonCenterFragment is attached.
        Fragment me = a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PersonCenterFragment).findFirst().get();
        waitFor(() -> ReflectionHelpers.getField(me, "phone") != null); // the service phone has its own request
        a.findViewById(R.id.servicePhone).performClick();
        // A tap opens a confirm dialog whose message shows the service number.
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("客服电话：0515-88886666", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call starts asynchronously: the test waits for it, then takes it with
        // getNextStartedActivity.
        waitFor(() -> Old.started(a) != null);
        Intent dial = shadowOf(a).getNextStartedActivity();
        // The intent uses ACTION_CALL with a tel: URI built from the same number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0515-88886666", dial.getDataString());

        // rows and screens are parallel arrays: row i must open screens[i], so an added row needs
        // its screen at the same index.
        int[] rows = {R.id.headIcon, R.id.myWalletLayout, R.id.carBindLayout, R.id.certificationLayout, R.id.parkingRecordLayout,
                R.id.arrearsListLayout, R.id.complaintProposalLayout, R.id.setUpLayout};
        Class<?>[] screens = {PersonInformationActivity.class, MyPurseActivity.class, CarListActivity.class, AuthenticationActivity.class,
                ParkingRecordActivity.class, ArrearsPayActivity.class, ComplaintProposalActivity.class, SetUpActivity.class};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            // asSubclass turns each Class<?> into a Class of Activity for Old.next.
            Old.next(a, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void aMemberWithoutVerificationCarsOrMoneyOpensAnEmptyVerification() {
        // Instead of Old.signIn, the preferences are started and given only an id and a userCode.
        SharedPreferencesUtils.init(RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.put("id", "10002");
        SharedPreferencesUtils.put("userCode", "13900139000");
        MainActivity a = me();
        // Member 10002 is unverified, with zero cars and 0.00.
        assertEquals("未认证", label(a, R.id.isCertificationTxt));
        assertEquals("0", label(a, R.id.plateNumber));
        assertEquals("0.00", label(a, R.id.WalletMoney));
        a.findViewById(R.id.certificationLayout).performClick();
        Intent auth = shadowOf(a).getNextStartedActivity();
        // The certification screen receives a DTO with status "0".
        assertEquals("0", ((AuthenticationDto) auth.getSerializableExtra("authenticationBean")).getAuthenticationStatus());
    }
}
