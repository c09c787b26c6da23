/*
 * Checks the member profile screen against the local parking server. Every test signs in and opens
 * the screen with the member summary parsed from the server's own JSON. Screens started by a tap
 * are built from the recorded intent, and their results are fed back by hand. Renaming runs
 * through the edit screen, the avatar through picker, crop and upload, and the sex change through
 * a list dialog. The last test covers the paths that stop early.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.welrania.qt.mvp.model.entity.MineDto;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class UserInfoActivityTest extends AppTest {

    /** Opened from the me tab with the member's summary, as MeFragment does. */
    private static UserInfoActivity open() {
        signIn();
        MineDto mine = new Gson().fromJson(ParkingServer.member("10001"), MineDto.class);
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("mineDto", mine)).setup().get();
    }

    private static String right(Activity a, int id) {
        return ((SuperTextView) a.findViewById(id)).getRightString();
    }

    @Test
    public void showsTheProfileAndRenamesTheMember() {
        UserInfoActivity a = open();
        assertEquals("盐城车主", right(a, R.id.tv_name));
        assertEquals("13800138000", right(a, R.id.tv_info));
        assertEquals("男", right(a, R.id.tv_six));

        a.findViewById(R.id.tv_name).performClick();
        // Tapping the name row must start the edit screen with the current nickname as an extra.
        // That same intent then builds the edit screen, since Robolectric does not launch started
        // activities by itself.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals("盐城车主", edit.getStringExtra("name"));
        EditUserInfoActivity e = Robolectric.buildActivity(EditUserInfoActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.edit)).setText("老王");
        e.findViewById(R.id.widget_title_right_text).performClick();
        // Saving is asynchronous: the edit screen finishes only once the server accepted the name.
        // The profile row then shows the new name without the profile screen being rebuilt.
        waitFor(e::isFinishing);
        assertEquals("昵称设置成功", toast());
        assertEquals("老王", ParkingServer.member("10001").get("nickName").getAsString());
        assertEquals("老王", right(a, R.id.tv_name));
    }

    @Test
    public void changesTheSex() {
        UserInfoActivity a = open();
        a.findViewById(R.id.tv_six).performClick();
        // Item 0 of the sex dialog is the female choice. The row changes at once, while the server
        // value, stored as 0, is checked only after the success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("女", right(a, R.id.tv_six));
        waitFor(() -> "设置成功".equals(toast()));
        assertEquals("0", ParkingServer.member("10001").get("sex").getAsString());
    }

    @Test
    public void changesTheAvatarThroughPickCropCompressAndUpload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With camera and storage permissions granted and a camera declared, the photo row goes to
        // the picker instead of the settings screen reached in the last test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        File photo = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UserInfoActivity a = open();
        a.findViewById(R.id.tv_photo).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning the PNG's file URI as the picker result makes the screen start the crop
        // request, which is taken next.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The crop screen's own result code and intent are handed back to the profile screen,
        // which then uploads the cropped image and sets it as the avatar.
        shadowOf(a).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        waitFor(() -> "头像设置成功".equals(toast()));
        assertTrue(ShadowToast.showedToast("图片上传成功"));

        String pic = ParkingServer.member("10001").get("userPic").getAsString();
        // The stored picture name must start with 02 and contain the info value shown on the
        // profile. Downloading that name from the file service proves bytes were really stored.
        assertTrue(pic.startsWith("02") && pic.contains("13800138000"));
        byte[] stored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("app.server") + "/yancheng_file-srv/download.do?file=" + pic).build()).execute().body().bytes();
        assertTrue(stored.length > 0);
    }

    @Test
    public void aDeniedCameraLeadsToTheSettingsAndAnEmptyNicknameIsNotSent() {
        UserInfoActivity a = open();
        a.findViewById(R.id.tv_photo).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Without granted permissions, the photo row opens the system settings instead of a
        // picker.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        EditUserInfoActivity e = Robolectric.buildActivity(EditUserInfoActivity.class, new Intent().putExtra("name", "")).setup().get();
        assertEquals("请输入昵称", ((EditText) e.findViewById(R.id.edit)).getHint().toString());
        e.findViewById(R.id.widget_title_right_text).performClick();
        // An empty nickname keeps the edit screen open and leaves the server's name unchanged.
        assertTrue(!e.isFinishing());
        assertEquals("盐城车主", ParkingServer.member("10001").get("nickName").getAsString());
    }
}
