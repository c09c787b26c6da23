/*
 * Exercises the real-name verification screen and the complaint form. Each test fills fields and
 * triggers validation through sure, which clicks the submit button and returns the latest toast;
 * after a valid submit it reads what the test server stored. photo walks an ID picture through the
 * option sheet, the picker result and the crop result, then waits for the preview to change. open
 * builds the verification screen from a status carried in its extra, and that status decides
 * between a first submission and a resubmission.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.welrania.qt.mvp.model.entity.AuthenticationDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.AuthenticationActivity;
import com.welrania.yancheng.activity.ComplaintProposalActivity;
import com.welrania.yancheng.activity.MainActivity;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.ParkingServer;

/** Real-name verification in the older version, and a complaint. */
@RunWith(AppTestRunner.class)
public class VerificationTest extends AppTest {

    @Test
    public void showsMyPassedVerificationReadOnlyFromTheMeTab() {
        // Both sign-in helpers are called here. The Me tab is opened and the verified label
        // awaited before the certification row is clicked. The opened screen must then show the
        // stored details, with the name field disabled and no submit button.
        signIn();
        Old.signIn();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.personRadio).performClick();
        waitFor(() -> texts(m).contains("已认证"));
        m.findViewById(R.id.certificationLayout).performClick();
        AuthenticationActivity a = Old.next(m, AuthenticationActivity.class);
        assertTrue(texts(a).containsAll(List.of("王建国", "男", "13800138000", "320902198801011234")));
        assertFalse(a.findViewById(R.id.realName).isEnabled());
        assertEquals(View.GONE, a.findViewById(R.id.sure).getVisibility());
    }

    /** Picks a picture for an ID photo through the photo sheet and the crop step; waits for its upload and preview. */
    private static void photo(Activity a, int layout, int preview, File png) {
        ImageView v = a.findViewById(preview);
        Drawable before = v.getDrawable();
        a.findViewById(layout).performClick();
        // The sheet is the latest dialog. Its photo entry starts a picker whose result, a file
        // Uri, leads the activity to start a crop step, which is answered here with a 32 by 32
        // bitmap under data.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        // The preview is compared by identity with the drawable held before the pick, so any new
        // drawable object counts as done.
        waitFor(() -> v.getDrawable() != before);
    }

    private static String sure(Activity a) {
        a.findViewById(R.id.sure).performClick();
        return toast();
    }

    private static AuthenticationActivity open(String status) {
        AuthenticationDto bean = new AuthenticationDto();
        bean.setAuthenticationStatus(status);
        // The name is empty and sex is "1" in the extra; the status is the only value the callers
        // vary.
        bean.setRealName("");
        bean.setSex("1");
        return Robolectric.buildActivity(AuthenticationActivity.class, new Intent().putExtra("authenticationBean", bean)).setup().get();
    }

    @Test
    public void submitsAVerificationWithBothIdPhotosThenResubmitsARejectedOne() throws Exception {
        Old.signIn();
        SharedPreferencesUtils.put("id", "10002");
        AuthenticationActivity a = open("0");
        ((EditText) a.findViewById(R.id.realName)).setText("Li Si");
        // Validation runs in a fixed order: a name in Latin letters is refused first. Later, with
        // only the front photo set, the missing back photo is reported, which shows every earlier
        // field has passed.
        assertEquals("请输入中文姓名", sure(a));
        ((EditText) a.findViewById(R.id.realName)).setText("李四");
        ((EditText) a.findViewById(R.id.phone)).setText("13900139000");
        ((EditText) a.findViewById(R.id.idCard)).setText("320902199001012345");
        a.findViewById(R.id.sexLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File png = File.createTempFile("idcard", ".png");
        photo(a, R.id.zmCertificatesLayout, R.id.zmCertificatesPic, png);
        assertEquals("身份证反面照不能为空", sure(a));
        photo(a, R.id.fmCertificatesLayout, R.id.fmCertificatesPic, png);
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("认证成功", toast());
        // The stored record holds the typed name, sex "1" after the picker's item at index 1 was
        // chosen (also the value open put in the extra), and status "0".
        JsonObject auth = ParkingServer.member("10002").getAsJsonObject("authentication");
        assertEquals("李四", auth.get("realName").getAsString());
        assertEquals("1", auth.get("sex").getAsString());
        assertEquals("0", auth.get("authenticationStatus").getAsString());

        // a member whose verification was turned down sends it again as an update
        JsonObject m = ParkingServer.member("10002");
        m.addProperty("id", "10003");
        m.addProperty("userCode", "13700137000");
        // Member 10003 is a copy of the record above with status "2" on the server. The screen is
        // opened with "3", which shows the resubmit label and ends with the re-verification toast.
        m.getAsJsonObject("authentication").addProperty("authenticationStatus", "2");
        ParkingServer.add("members", m);
        SharedPreferencesUtils.put("id", "10003");
        AuthenticationActivity again = open("3");
        assertTrue(texts(again).contains("重新认证"));
        ((EditText) again.findViewById(R.id.realName)).setText("李斯");
        ((EditText) again.findViewById(R.id.phone)).setText("13700137000");
        ((EditText) again.findViewById(R.id.idCard)).setText("320902199001012345");
        photo(again, R.id.zmCertificatesLayout, R.id.zmCertificatesPic, png);
        assertEquals("身份证反面照不能为空", sure(again));
        // No sex is picked on this run, so the stored "1" comes from data already present: the
        // extra or the copied record.
        photo(again, R.id.fmCertificatesLayout, R.id.fmCertificatesPic, png);
        again.findViewById(R.id.sure).performClick();
        waitFor(again::isFinishing);
        assertEquals("重新认证成功", toast());
        JsonObject resent = ParkingServer.member("10003").getAsJsonObject("authentication");
        assertEquals("李斯", resent.get("realName").getAsString());
        assertEquals("1", resent.get("sex").getAsString());
    }

    @Test
    public void aFrontPhotoStillUploadingStaysTheFrontPhoto() throws Exception {
        Old.signIn();
        AuthenticationActivity a = open("0");
        ImageView front = a.findViewById(R.id.zmCertificatesPic), back = a.findViewById(R.id.fmCertificatesPic);
        Drawable frontBefore = front.getDrawable(), backBefore = back.getDrawable();
        a.findViewById(R.id.zmCertificatesLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("idcard", ".png"))));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
        // the back photo's sheet opens while the front one uploads
        a.findViewById(R.id.fmCertificatesLayout).performClick();
        // The test waits for either preview to change, then requires that only the front one
        // changed. This checks that an upload finishing after the back photo's sheet opened still
        // lands in the front preview.
        waitFor(() -> front.getDrawable() != frontBefore || back.getDrawable() != backBefore);
        assertTrue(front.getDrawable() != frontBefore && back.getDrawable() == backBefore);
    }

    @Test
    public void sendsAComplaintWithItsTypeAndContact() {
        Old.signIn();
        ComplaintProposalActivity a = Robolectric.buildActivity(ComplaintProposalActivity.class).setup().get();
        assertEquals("请选择投诉类型", sure(a));
        a.findViewById(R.id.complaintClassificationLayout).performClick();
        // Item index 2 of the type list is stored as problemType "3", one more than its index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("投诉内容不能为空", sure(a));
        ((EditText) a.findViewById(R.id.content)).setText("泊位线不清晰");
        assertEquals("请输入联系方式", sure(a));
        ((EditText) a.findViewById(R.id.contact)).setText("13800138000");
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // Index 1: the new complaint follows one already in the server's list.
        JsonObject c = ParkingServer.list("complaints").get(1).getAsJsonObject();
        assertEquals("13800138000", c.get("contact").getAsString());
        assertEquals("3", c.get("problemType").getAsString());
        assertEquals("泊位线不清晰", c.get("problemContent").getAsString());
    }
}
