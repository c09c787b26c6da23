/*
 * Checks the car screens: the list of bound cars, a car's details, re-applying after a rejection,
 * choosing a car, deleting by long press, and adding a car. Plates are entered in seven
 * one-character boxes, filled through a popup keypad, and plate joins those boxes back into a
 * string while asserting each holds at most one character. Outcomes are read back from the
 * ParkingServer "vehicles" list through car. photo drives the whole picture flow: chooser dialog,
 * gallery pick, crop result, then the upload and preview. png supplies a small real PNG file for
 * that flow.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.CarBindActivity;
import com.welrania.yancheng.activity.CarBindDetailActivity;
import com.welrania.yancheng.activity.CarListActivity;
import com.welrania.yancheng.activity.ChooseCarActivity;
import com.wx.android.common.util.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.ParkingServer;

/** My cars in the older version: the list, deleting, adding, a car's details and re-applying. */
@RunWith(AppTestRunner.class)
public class CarsTest extends AppTest {

    private static CarListActivity list() {
        // The list screen needs a signed-in member, so the sign-in preferences are written before
        // it is built.
        Old.signIn();
        CarListActivity a = Robolectric.buildActivity(CarListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        // The demo member has three cars, so the list is ready once the adapter holds three rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // A layout pass is needed before findViewHolderForAdapterPosition can return rows to
        // click.
        Old.layout(a);
        return a;
    }

    private static JsonObject car(String plate) {
        // Returns null for an unknown plate, so callers can also check that a car is absent.
        for (JsonElement e : ParkingServer.list("vehicles")) if (e.getAsJsonObject().get("plate").getAsString().equals(plate)) return e.getAsJsonObject();
        return null;
    }

    /** The plate boxes of a car screen, joined. */
    private static String plate(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int id : BOXES) {
            // Each box must hold a single character; a box with two would mean the plate had
            // shifted between boxes.
            assertTrue(((EditText) a.findViewById(id)).length() <= 1);
            b.append(((EditText) a.findViewById(id)).getText());
        }
        return b.toString();
    }

    /**
     * Seven boxes, one per character: "苏J12345" fills all seven.
     */
    private static final int[] BOXES = {R.id.parkNumOne, R.id.parkNumTwo, R.id.parkNumThree, R.id.parkNumFour, R.id.parkNumFive, R.id.parkNumSix, R.id.parkNumSeven};

    /** Taps keys of the keypad now showing. */
    private static void keys(int... ids) {
        for (int id : ids) {
            // The latest popup is fetched again for every key, so the tap goes to whichever pad is
            // open at that moment.
            PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // A closed pad means the previous key ended input, which the test treats as a failure.
            assertTrue(pad.isShowing());
            pad.getContentView().findViewById(id).performClick();
        }
    }

    /** Picks a picture from the gallery for the photo view, through the crop step; waits for its upload and preview. */
    private static void photo(Activity a, int view, File png) {
        ImageView v = a.findViewById(view);
        // The old drawable is kept so the wait below can tell when the preview has been replaced.
        Drawable before = v.getDrawable();
        v.performClick();
        // Item 0 of the chooser dialog leads to the gallery pick checked just below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returns the PNG's file URI as the picked picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(a).getNextStartedActivity();
        // The crop step is answered with RESULT_OK and no data.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        // Compares references: any new drawable set after the upload ends the wait.
        waitFor(() -> v.getDrawable() != before);
    }

    private static File png() throws Exception {
        File f = File.createTempFile("car", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A blank 20×20 bitmap is enough for the pick, the crop and the upload to go through.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void listsMyCarsAndOpensOneWithOnePlateCharacterPerBox() {
        CarListActivity a = list();
        assertTrue(texts(a).containsAll(List.of("苏J12345", "车主姓名：王建国", "苏J8B321", "苏JD6688")));
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        // Row 0 is the first car in the list, and its details screen is expected to show
        // "苏J12345".
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarBindDetailActivity d = Old.next(a, CarBindDetailActivity.class);
        // The seventh box fills last, so once it has text the whole plate has loaded.
        waitFor(() -> ((EditText) d.findViewById(R.id.parkNumSeven)).length() > 0);
        assertEquals("苏J12345", plate(d));
        assertTrue(texts(d).containsAll(List.of("蓝色", "王建国", "LSVAA4182E2123456")));
        // An approved car offers no re-apply button, and its plate boxes cannot be edited.
        assertEquals(View.GONE, d.findViewById(R.id.reapply).getVisibility());
        assertFalse(d.findViewById(R.id.parkNumOne).isEnabled());
    }

    @Test
    public void reappliesARejectedCarWithASixCharacterFrameNumber() {
        Old.signIn();
        // Opened directly with the plate and colour extras, the same way the list would open it.
        CarBindDetailActivity d = Robolectric.buildActivity(CarBindDetailActivity.class,
                new Intent().putExtra("plate", "苏JD6688").putExtra("platecolor", "0")).setup().get();
        waitFor(() -> texts(d).contains("重新申请"));
        assertEquals("苏JD6688", plate(d));
        assertTrue(texts(d).contains("未通过原因：行驶证照片不清晰"));
        d.findViewById(R.id.reapply).performClick();
        // The first tap is made without a frame number, so validation fails.
        assertEquals("请填写正确的车架号", toast());
        ((EditText) d.findViewById(R.id.frameNumber)).setText("M01234");
        d.findViewById(R.id.reapply).performClick();
        waitFor(d::isFinishing);
        assertEquals("绑定成功", toast());
        JsonObject car = car("苏JD6688");
        // Re-applying sends the car back with approvalStatus "1" and the new frame number.
        assertEquals("1", car.get("approvalStatus").getAsString());
        assertEquals("M01234", car.get("vehNo").getAsString());
    }

    @Test
    public void choosesAmongNoParkedCarsWhenIHaveNone() {
        Old.signIn();
        // Overrides the signed-in id with another member, one who has no parked cars.
        SharedPreferencesUtils.put("id", "10002");
        ChooseCarActivity a = Robolectric.buildActivity(ChooseCarActivity.class).setup().get();
        SwipeRefreshLayout pull = a.findViewById(R.id.swipe_layout);
        pull.setRefreshing(true);
        // Calls onRefresh directly with the spinner already on, as a pull gesture would.
        a.onRefresh();
        waitFor(() -> !pull.isRefreshing());
        // An empty result must end the refresh silently: no toast and no rows.
        assertEquals(null, toast());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_optional)).getAdapter().getItemCount());
    }

    @Test
    public void deletesACarFromItsLongPress() {
        CarListActivity a = list();
        RecyclerView rv = a.findViewById(R.id.rv_optional);
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // Item 0 of the long-press menu deletes the car; the screen then finishes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(a::isFinishing);
        assertEquals("删除成功", toast());
        // The server goes from three cars to two.
        assertEquals(2, ParkingServer.list("vehicles").size());
    }

    @Test
    public void addsACarTypedOnTheKeypadsWithItsPhotos() throws Exception {
        CarListActivity l = list();
        l.findViewById(R.id.addPlateButton).performClick();
        CarBindActivity a = Old.next(l, CarBindActivity.class);
        a.findViewById(R.id.saveAddPlate).performClick();
        assertEquals("车牌号不能为空", toast());
        a.findViewById(R.id.parkNumOne).performClick();
        // "苏A12" is only four of the seven characters, so saving is refused as a wrong plate.
        keys(R.id.su, R.id.A, R.id.one, R.id.two);
        a.findViewById(R.id.saveAddPlate).performClick();
        assertEquals("请填写正确的车牌号", toast());
        // Three more keys make seven: 苏 A 1 2 3 B 9.
        keys(R.id.three, R.id.B, R.id.nine);
        assertEquals("苏A123B9", plate(a));
        a.findViewById(R.id.plateColorLayout).performClick();
        // Item 1 of the colour dialog is saved as plateColor "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) a.findViewById(R.id.carOwner)).setText("李明");
        ((EditText) a.findViewById(R.id.frameNumber)).setText("AB1234");
        a.findViewById(R.id.saveAddPlate).performClick();
        // Validation asks for the licence photo first, then for the panorama photo.
        assertEquals("请上传行驶证照片", toast());
        File png = png();
        photo(a, R.id.drivingLicensePic, png);
        a.findViewById(R.id.saveAddPlate).performClick();
        assertEquals("请上传车辆全景照片", toast());
        photo(a, R.id.userCarPicture, png);
        a.findViewById(R.id.saveAddPlate).performClick();
        waitFor(a::isFinishing);
        assertEquals("绑定成功", toast());
        JsonObject car = car("苏A123B9");
        assertEquals("1", car.get("plateColor").getAsString());
        // The server's field is named "owenerName", and the owner's name is checked there.
        assertEquals("李明", car.get("owenerName").getAsString());
        assertEquals("AB1234", car.get("vehNo").getAsString());
        // The panorama photo's upload must have left a non-empty value on the server.
        assertFalse(car.get("panorama").getAsString().isEmpty());
    }
}
