/*
 * Tests the profile and settings screens of member 10001 under Robolectric. Each test signs in,
 * drives a screen and then checks the screen, the toast and the member's record in ParkingServer,
 * and in places shared preferences too. The avatar test plays both steps of the photo flow with
 * ShadowActivity results: a gallery pick, then a crop. The settings test turns automatic payment
 * off, changes the password and logs out, then builds the home screen to see it send a signed-out
 * user to login.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.EditActivity;
import com.welrania.yancheng.activity.HomePagerActivity;
import com.welrania.yancheng.activity.LoginActivity;
import com.welrania.yancheng.activity.PersonInformationActivity;
import com.welrania.yancheng.activity.SetPwdActivity;
import com.welrania.yancheng.activity.SetUpActivity;
import com.welrania.yancheng.dialog.SetPortraitDialog;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class ProfileTest extends AppTest {

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads a field of member 10001 as a string.
     */
    private static String member(String key) {
        return ParkingServer.member("10001").get(key).getAsString();
    }

    @Test
    public void showsMyProfileAndChangesMySexAndNickname() {
        Old.signIn();
        PersonInformationActivity a = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        // Phone, nickname and sex come from the signed-in member.
        assertEquals("13800138000", label(a, R.id.phone));
        assertEquals("盐城车主", label(a, R.id.name));
        assertEquals("男", label(a, R.id.sex));
        ImageView avatar = a.findViewById(R.id.headIcon);
        // The avatar loads asynchronously: the test waits until the drawable is no longer the
        // empty placeholder resource.
        waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.me_user_empty);

        a.findViewById(R.id.sexLayout).performClick();
        // Item 1 sets 女, which the server stores as "0".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> "信息修改成功".equals(toast()));
        assertEquals("女", label(a, R.id.sex));
        assertEquals("0", member("sex"));

        a.findViewById(R.id.nameLayout).performClick();
        EditActivity edit = Old.next(a, EditActivity.class);
        // The shared edit screen is titled for the nickname and opens with the current one.
        assertEquals("昵称", label(edit, R.id.title));
        EditText name = edit.findViewById(R.id.edit);
        assertEquals("盐城车主", name.getText().toString());
        name.setText("老王");
        edit.findViewById(R.id.detils).performClick();
        waitFor(edit::isFinishing);
        assertEquals("信息修改成功", toast());
        assertEquals("老王", member("nickName"));
        // Saving the nickname keeps the sex change, and the new nickname is written to preferences
        // too.
        assertEquals("0", member("sex"));
        assertEquals("老王", SharedPreferencesUtils.getString("nickName"));
    }

    @Test
    public void changesMyAvatarToAPickedAndCroppedPhoto() throws Exception {
        Old.signIn();
        PersonInformationActivity a = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
        a.findViewById(R.id.headIconLayout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetPortraitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        ShadowActivity sa = shadowOf(a);
        // The photo option starts a GET_CONTENT pick for a result.
        ShadowActivity.IntentForResult gallery = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picked = new File(a.getCacheDir(), "picked.png");
        assertTrue(picked.createNewFile());
        // An empty file's URI is fed back as the picked image.
        sa.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = sa.getNextStartedActivityForResult();
        // The pick leads to a crop request with outputX 320.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(320, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // A 32 x 32 bitmap returned in "data" stands for the crop and is uploaded.
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor(() -> "信息修改成功".equals(toast()));
        String pic = SharedPreferencesUtils.getString("userPic");
        // The stored path begins with "02" and ends with the phone number plus ".png". The message
        // argument prints the path if the check fails.
        assertTrue(pic, pic.startsWith("02") && pic.endsWith("013800138000.png"));
        assertEquals(pic, member("userPic"));
    }

    @Test
    public void switchesAutomaticPaymentChangesThePasswordAndLogsOut() {
        Old.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // Two flags in the "main" preferences are set false before any screen is built. The keys
        // end with a space, as does "isAuto " below, and must match it exactly.
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("first ", false).putBoolean("first_login ", false).commit();
        SetUpActivity a = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        a.findViewById(R.id.isAutoLayout).performClick();
        // Item 0 turns automatic payment off. The screen finishes after the server stores "0", and
        // preferences hold "0" as well.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(a::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals("0", member("isAuto"));
        assertEquals("0", SharedPreferencesUtils.getString("isAuto "));

        // A fresh settings screen shows 否 for automatic payment.
        SetUpActivity b = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("否", label(b, R.id.isAuto));
        b.findViewById(R.id.setPwdLayout).performClick();
        SetPwdActivity pwd = Old.next(b, SetPwdActivity.class);
        ((EditText) pwd.findViewById(R.id.oldPwd)).setText("123456");
        ((EditText) pwd.findViewById(R.id.newPwd)).setText("246810");
        ((EditText) pwd.findViewById(R.id.surePwd)).setText("246811");
        pwd.findViewById(R.id.sure).performClick();
        // New and confirmed passwords differ by one digit, so the change is refused before any
        // server call.
        assertEquals("两次密码不一致", toast());
        ((EditText) pwd.findViewById(R.id.surePwd)).setText("246810");
        pwd.findViewById(R.id.sure).performClick();
        waitFor(pwd::isFinishing);
        assertEquals("修改密码成功", toast());
        // With matching entries, the server's password becomes the new one.
        assertEquals("246810", member("pwd"));

        b.findViewById(R.id.out).performClick();
        Intent login = shadowOf(b).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout starts the login screen with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        HomePagerActivity start = Robolectric.buildActivity(HomePagerActivity.class).setup().get();
        // The home screen is checked after two seconds of main-looper time. It must then start the
        // login screen, since the member has logged out.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), Old.started(start).getComponent().getClassName());
    }
}
