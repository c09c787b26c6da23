/*
 * Exercises a variant of the profile screen that handles the photo and sex only on the device. A
 * gallery pick is cropped to a returned bitmap. A camera shot is cropped into a file, which is
 * then shown. A sex change never reaches the server. Both photo routes start from a dialog on the
 * photo row, and each activity result is fed back by hand to move the screen to its next step.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.allen.library.SuperTextView;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class UserInfoTestActivityTest extends AppTest {

    /**
     * Writes a real 32 by 32 PNG so the screen has a file it can decode. The width of 32 is how
     * the test tells the camera result apart from the 150 px gallery crop.
     */
    private static void png(File f) throws IOException {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the photo row, then the dialog's button, and returns the picker or camera request. */
    private static ShadowActivity.IntentForResult choose(UserInfoTestActivity a, int button) {
        a.findViewById(R.id.tv_photo).performClick();
        // The button id picks the route: the photo row id inside the dialog means gallery, and the
        // take-photo id means camera. The returned request is whatever the activity started for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void showsAPickedOrTakenPhotoCroppedAndKeepsTheSexLocal() throws IOException {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        UserInfoTestActivity a = Robolectric.buildActivity(UserInfoTestActivity.class).setup().get();
        ImageView photo = (ImageView) ((SuperTextView) a.findViewById(R.id.tv_photo)).getChildAt(0);

        // gallery: the picked image is copied to the cache and cropped to a 150 px bitmap
        File picked = new File(a.getCacheDir(), "picked.png");
        png(picked);
        ShadowActivity.IntentForResult pick = choose(a, R.id.tv_photo);
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop works on a content URI under the app's own provider, not on the file URI the
        // picker returned.
        assertEquals("content://com.uc.yancheng/external_cache/face-cache", crop.getData().toString());
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertEquals(150, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        // camera: the photo goes to the app's provider, the crop into a file that is shown
        ShadowActivity.IntentForResult take = choose(a, R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.intent.getAction());
        Uri shot = take.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.uc.yancheng/external_cache/output_image.jpg", shot.toString());
        // A null result intent is enough here, because the capture request already named the
        // output URI the shot goes to.
        shadowOf(a).receiveResult(take.intent, Activity.RESULT_OK, null);
        crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(shot, crop.getData());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No crop app runs, so the file at the crop's output path is written here. The screen
        // reads that file once the result arrives.
        png(new File(out.getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(32, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        a.findViewById(R.id.tv_six).performClick();
        // In this screen's dialog, item 1 gives the female choice, the other index from the
        // profile screen's dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", ((SuperTextView) a.findViewById(R.id.tv_six)).getRightString());
        assertEquals("1", ParkingServer.member("10001").get("sex").getAsString()); // nothing is sent
    }
}
