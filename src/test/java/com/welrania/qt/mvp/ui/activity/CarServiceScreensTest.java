/*
 * Tests screens reached only by opening them directly: a move-car request, the violation query,
 * the violation and illegal-parking reports, and an empty throw-report screen. Each test signs in,
 * and those that take photos also allow photos first. A few checks read a toast right after a tap,
 * because those checks answer at once. The others wait, because they depend on a server call.
 * Submitted moving records are read back from the fake server.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welrania.qt.mvp.ui.widget.RxPhotoTool;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

/** The service screens that no screen opens: moving a car, violations, reports. */
@RunWith(AppTestRunner.class)
public class CarServiceScreensTest extends AppTest {

    /**
     * Sets an EditText by id; callers pass only EditText ids.
     */
    private static void set(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void asksForABlockingCarToBeMovedWithAPhoto() {
        signIn();
        allowPhotos();
        MoveCarServiceActivity a = Robolectric.buildActivity(MoveCarServiceActivity.class).setup().get();
        click(a, R.id.img_add1);
        // The add tap opens a chooser, and tv_photo picks an image from it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo));
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        set(a, R.id.et_plate, "苏J99999");
        set(a, R.id.et_address, "解放南路18号门口");
        click(a, R.id.bt_play);
        // The reason is checked last and without waiting, so plate and address already pass.
        assertEquals("请输入挪车原因", toast());
        set(a, R.id.tv_reason, "堵住车库出口");
        click(a, R.id.bt_play);
        waitFor(a::isFinishing);
        assertEquals("已上报管理员,系统审核通过后处理移车", toast());
        JsonObject moving = ParkingServer.list("movingRecords").get(0).getAsJsonObject();
        assertEquals("苏J99999", moving.get("plate").getAsString());
        // The request carries the signed-in member's user code.
        assertEquals("13800138000", moving.get("userCode").getAsString());
        assertTrue(moving.get("pic1").getAsString().endsWith("13800138000.jpg"));
    }

    @Test
    public void picksABoundPlateForTheViolationQuery() {
        signIn();
        QueryViolationsActivity a = Robolectric.buildActivity(QueryViolationsActivity.class).setup().get();
        waitFor(() -> texts(a).contains("苏J12345"));
        assertTrue(texts(a).contains("暂无违章记录"));
        click(a, R.id.rly_top);
        // Item 2 picks the third bound plate.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertTrue(texts(a).contains("苏JD6688"));

        // A fresh screen for member 10002, who has no vehicles, shows the empty text, and its
        // plate chooser refuses with a toast.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        QueryViolationsActivity none = Robolectric.buildActivity(QueryViolationsActivity.class).setup().get();
        waitFor(() -> texts(none).contains("暂无绑定车辆"));
        click(none, R.id.rly_top);
        assertEquals("您还没有绑定车辆", toast());
    }

    @Test
    public void reportsAViolationWithACameraPhoto() {
        signIn();
        allowPhotos();
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class).setup().get();
        click(a, R.id.bt_play);
        // The plate is the first field checked on submit.
        assertEquals("请输入车牌号码", toast());
        set(a, R.id.et_car_number, "苏J99999");
        click(a, R.id.lly_car_type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(a, R.id.lly_behavior);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(a, R.id.img_add);
        pickPhoto(a);
        assertEquals(75, new java.io.File(RxPhotoTool.cropImageUri.getPath()).length()); // the photo, cropped for img_add
        // The five remaining fields each get the same text, just to pass validation.
        for (int id : new int[]{R.id.et_my_address, R.id.et_my_name, R.id.et_phones, R.id.et_card_num, R.id.et_my_info}) set(a, id, "盐城");
        click(a, R.id.bt_play);
        // The toast is read without waiting, and the screen has already finished.
        assertEquals("提交成功,请等待管理员处理", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void reportsIllegalParkingWithAPhoto() {
        signIn();
        allowPhotos();
        TempSubmitActivity a = Robolectric.buildActivity(TempSubmitActivity.class).setup().get();
        click(a, R.id.widget_title_right_image);
        // The history icon reports an empty history.
        waitFor(() -> "暂无举报历史".equals(toast()));
        click(a, R.id.temp_photo);
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        click(a, R.id.bt_play);
        // Submitting with a photo but no type is refused.
        waitFor(() -> "请选择类型".equals(toast()));
        click(a, R.id.complaintClassificationLayout);
        // Item 1 sets the type label checked next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(texts(a).contains("高空抛物"));
        click(a, R.id.bt_play);
        waitFor(() -> "提交成功".equals(toast()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensTheThrowReportPlaceholder() {
        signIn();
        TempTrowActivity a = Robolectric.buildActivity(TempTrowActivity.class).setup().get();
        // The plate label starts empty, and opening the screen does not finish it.
        assertEquals("", ((android.widget.TextView) a.findViewById(R.id.tv_plate)).getText().toString());
        assertFalse(a.isFinishing());
    }
}
