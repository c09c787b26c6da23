/*
 * Tests vehicle authentication and appeal forms, checking the vehicles and appeals records the
 * fake server keeps. fill and photosAndSubmit each press the form's submit button, so every call
 * is a separate attempt. The validation toasts come in a fixed order: first the frame-number
 * length, then the missing licence photo, and only a full submit reaches the confirm dialog. Both
 * tests sign in first; the appeal test then switches to member 10002 with its own user code.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class CarAuthenticationActivityTest extends AppTest {

    /**
     * Pressing sure at the end makes every call one validation attempt, whose toast the caller
     * waits for.
     */
    private static void fill(CarAuthenticationActivity a, String vin) {
        ((EditText) a.findViewById(R.id.et_name)).setText("王建国");
        ((EditText) a.findViewById(R.id.et_car_number)).setText(vin);
        a.findViewById(R.id.tv_sure).performClick();
    }

    /** Both photos picked, cropped and uploaded, then the form confirmed. */
    private static void photosAndSubmit(CarAuthenticationActivity a) {
        // Photo access is allowed before the first tap, or picking could not proceed.
        allowPhotos();
        a.findViewById(R.id.img_photo01).performClick();
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        // Clearing toasts stops the second wait from matching the first upload's message.
        ShadowToast.reset();
        a.findViewById(R.id.img_photo02).performClick();
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        fill(a, "123456");
        // The confirmation dialog is the latest one shown after a submit that passes validation.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
    }

    @Test
    public void authenticatesAnUnverifiedVehicleWithTwoUploadedPhotos() {
        signIn();
        CarManagerActivity list = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Laying out after the three rows arrive creates the row views that are clicked below.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layout(list);
        // Row 1 is the unverified vehicle, which opens the authentication screen.
        rows.getChildAt(1).performClick();
        CarAuthenticationActivity a = Robolectric.buildActivity(CarAuthenticationActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(texts(a).containsAll(java.util.List.of("苏J8B321", "黄色")));
        // Five characters are one short of the six the form requires.
        fill(a, "12345");
        waitFor(() -> "请输入车架号后六位".equals(toast()));
        fill(a, "123456");
        waitFor(() -> "请选择行驶证照片".equals(toast()));
        photosAndSubmit(a);
        waitFor(a::isFinishing);
        JsonObject v = ParkingServer.list("vehicles").get(1).getAsJsonObject();
        assertEquals("1", v.get("approvalStatus").getAsString());
        assertEquals("123456", v.get("vehNo").getAsString());
        // Each photo slot is stored under its own file name.
        assertTrue(v.get("drivingLic").getAsString().endsWith("1113800138000.jpg"));
        assertTrue(v.get("panorama").getAsString().endsWith("1213800138000.jpg"));
    }

    @Test
    public void appealsAPlateBoundByAnotherMember() {
        signIn();
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        DataHelper.putString(RuntimeEnvironment.getApplication(), "userCode", "13900139000");
        // fromPage 1 is the entry mode the bind screen is opened with here.
        NewBindCarActivity bind = Robolectric.buildActivity(NewBindCarActivity.class,
                new android.content.Intent().putExtra("fromPage", 1)).setup().get();
        ((EditText) bind.findViewById(R.id.inputPlate)).setText("苏J12345");
        bind.findViewById(R.id.superButton).performClick();
        // Waiting for a dialog that holds tv_content skips any earlier dialog without one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        CarAuthenticationActivity a = Robolectric.buildActivity(CarAuthenticationActivity.class, shadowOf(bind).getNextStartedActivity()).setup().get();
        assertTrue(texts(a).containsAll(java.util.List.of("车辆申诉", "苏J12345", "蓝色")));
        // A full 17-character frame number passes the length check, so only the photo toast
        // follows.
        fill(a, "LSVAA4182E2123456");
        waitFor(() -> "请选择行驶证照片".equals(toast()));
        photosAndSubmit(a);
        waitFor(a::isFinishing);
        JsonObject appeal = ParkingServer.list("appeals").get(0).getAsJsonObject();
        assertEquals("10002", appeal.get("userId").getAsString());
        assertEquals("苏J12345", appeal.get("plate").getAsString());
        // the plate stays bound to its member until the appeal is reviewed
        assertEquals("10001", ParkingServer.list("vehicles").get(0).getAsJsonObject().get("userId").getAsString());
        // The bind screen stays open behind the finished appeal.
        assertFalse(bind.isFinishing());
    }
}
