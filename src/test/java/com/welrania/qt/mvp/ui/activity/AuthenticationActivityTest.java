/*
 * Exercises the real-name verification screen for two members; open signs in and stores the member
 * id before launching, so the screen loads that member's verification from ParkingServer. Member
 * 10001 already has a passed verification that can be resubmitted. Member 10002 fills the form, is
 * stopped by local checks until the ID number and both ID photos are valid, confirms the dialog,
 * and then finds the record saved and shown as in review.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class AuthenticationActivityTest extends AppTest {

    private static AuthenticationActivity open(String member) {
        signIn();
        // Stored before setup so the first load already asks for this member.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", member);
        return Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
    }

    @Test
    public void showsAPassedVerificationForResubmission() {
        AuthenticationActivity a = open("10001");
        waitFor(() -> texts(a).contains("重新认证"));
        assertTrue(texts(a).containsAll(List.of("王建国", "男", "13800138000", "320902198801011234")));
        assertEquals(View.GONE, a.findViewById(R.id.lly04).getVisibility());
    }

    @Test
    public void submitsAVerificationWithBothIdPhotosThenShowsItInReview() {
        AuthenticationActivity a = open("10002");
        ((EditText) a.findViewById(R.id.realName)).setText("李梅");
        ((EditText) a.findViewById(R.id.phone)).setText("13900139000");
        click(a, R.id.sexLayout);
        // Item 0 of the sex dialog is stored as sex 0 and later shown as female.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) a.findViewById(R.id.idCard)).setText("32090219900202123");
        click(a, R.id.bt_play);
        assertEquals("请输入正确的身份证号", toast());
        ((EditText) a.findViewById(R.id.idCard)).setText("32090219900202124X");
        click(a, R.id.bt_play);
        assertEquals("身份证正面照不能为空", toast());
        // Each side's photo counts only after its upload toast appears.
        allowPhotos();
        click(a, R.id.img_zm);
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        // Clearing the toasts makes the next wait see the back photo's own upload message, not the
        // front one's.
        ShadowToast.reset();
        click(a, R.id.img_fm);
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        click(a, R.id.bt_play);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(a::isFinishing);
        assertEquals("实名认证成功", toast());
        JsonObject auth = ParkingServer.member("10002").getAsJsonObject("authentication");
        assertEquals("李梅", auth.get("realName").getAsString());
        assertEquals("0", auth.get("sex").getAsString());
        // A new submission is stored with authenticationStatus 0, which a reopened screen shows as
        // in review with the fields disabled.
        assertEquals("0", auth.get("authenticationStatus").getAsString());

        AuthenticationActivity again = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> texts(again).contains("审核中"));
        assertTrue(texts(again).containsAll(List.of("李梅", "女")));
        assertFalse(again.findViewById(R.id.realName).isEnabled());
    }

    @Test
    public void showsTheServersRefusal() {
        AuthenticationActivity a = open("10001");
        waitFor(() -> texts(a).contains("重新认证"));
        ((EditText) a.findViewById(R.id.idCard)).setText("320902880101123");
        click(a, R.id.bt_play);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(() -> "请填写正确的姓名和身份证号".equals(toast()));
        assertFalse(a.isFinishing());
    }
}
