/*
 * Tests the vehicle detail screen in three modes: a passed vehicle (read-only), a rejected vehicle
 * resubmitted, and a blank screen that files an appeal. detail reaches an existing vehicle through
 * the car manager list. typePlate enters a plate on the on-screen keyboard dialog. Results are
 * read back from the fake server's vehicles and appeals lists.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class CarBindDetailActivityTest extends AppTest {

    /** The detail screen of the vehicle in row n of the vehicle list. */
    private static CarBindDetailActivity detail(int n) {
        // Waits for all three rows and lays them out so the row at index n exists to click.
        signIn();
        CarManagerActivity list = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        layout(list);
        rows.getChildAt(n).performClick();
        return Robolectric.buildActivity(CarBindDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    /** Types 苏JD6688 on the screen's plate keyboard. */
    private static void typePlate(CarBindDetailActivity a) {
        // The keyboard is the latest dialog after tapping the plate field.
        click(a, R.id.plateLayout);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        click(keyboard.findViewById(R.id.largeitem1));
        click(keyboard.findViewById(R.id.ry_char));
        GridView keys = keyboard.findViewById(R.id.gv_info);
        // Each key is chosen by its index in the alphabet string: J is 9, D is 3, 6 is 26+6=32 and
        // 8 is 34. This assumes the grid lists its keys in that order.
        for (char c : "JD6688".toCharArray()) keys.performItemClick(null, "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf(c), 0);
        click(keyboard.findViewById(R.id.btn_ok));
    }

    @Test
    public void showsAPassedVehicleWithItsPlateLocked() {
        CarBindDetailActivity a = detail(0);
        assertTrue(texts(a).containsAll(List.of("苏J12345", "蓝色", "王建国", "LSVAA4182E2123456")));
        // A passed vehicle hides the result area and disables plate editing.
        assertEquals(View.GONE, a.findViewById(R.id.resultCheck).getVisibility());
        assertFalse(a.findViewById(R.id.plateLayout).isEnabled());
    }

    @Test
    public void resubmitsARejectedVehicleWithANewLicencePhoto() {
        CarBindDetailActivity a = detail(2);
        assertTrue(texts(a).contains("未通过原因: 行驶证照片不清晰"));
        // the plate typed again on the plate keyboard
        typePlate(a);
        assertTrue(texts(a).contains("苏JD6688"));

        ((EditText) a.findViewById(R.id.frameNumber)).setText("12345");
        click(a, R.id.btSure);
        // Checked without waiting, because the length check answers at once.
        assertEquals("请输入车架号后六位", toast());
        ((EditText) a.findViewById(R.id.frameNumber)).setText("LGXCE4CB0M0654321");
        allowPhotos();
        click(a, R.id.drivingLicensePic);
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        click(a, R.id.btSure);
        // The tap confirms the dialog shown after a submit that passes validation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(a::isFinishing);
        JsonObject v = ParkingServer.list("vehicles").get(2).getAsJsonObject();
        assertEquals("1", v.get("approvalStatus").getAsString());
        assertEquals("LGXCE4CB0M0654321", v.get("vehNo").getAsString());
        // Only the licence photo is replaced; the car photo keeps its earlier file.
        assertNotEquals("lic_1.png", v.get("drivingLic").getAsString());
        assertEquals("car_1.png", v.get("panorama").getAsString());
    }

    @Test
    public void sendsAVehicleFromAScreenOpenedWithoutOne() {
        signIn();
        // Opened with no Intent, so there is no existing vehicle and the submit files an appeal.
        CarBindDetailActivity a = Robolectric.buildActivity(CarBindDetailActivity.class).setup().get();
        typePlate(a);
        ((EditText) a.findViewById(R.id.carOwner)).setText("王建国");
        ((EditText) a.findViewById(R.id.frameNumber)).setText("LGXCE4CB0M0654321");
        allowPhotos();
        for (int photo : new int[]{R.id.drivingLicensePic, R.id.userCarPicture}) {
            // Reset on each loop so every wait matches this photo's own upload toast.
            ShadowToast.reset();
            click(a, photo);
            pickPhoto(a);
            waitFor(() -> "图片上传成功".equals(toast()));
        }
        click(a, R.id.btSure);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        waitFor(a::isFinishing);
        // The newest appeal is the last entry in the list.
        JsonObject sent = ParkingServer.list("appeals").get(ParkingServer.list("appeals").size() - 1).getAsJsonObject();
        assertEquals("苏JD6688", sent.get("plate").getAsString());
        assertEquals("LGXCE4CB0M0654321", sent.get("vehNo").getAsString());
    }
}
