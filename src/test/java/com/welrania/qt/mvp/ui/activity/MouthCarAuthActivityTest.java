/*
 * Exercises the application form for night parking plates against ParkingServer. It fills a new
 * application field by field, reopens a rejected one from the list and resubmits it, and checks a
 * second screen that only shows the form. Each submit call taps the submit button and waits for
 * one validation toast, so the order of those calls follows the order in which the form checks its
 * fields. Results are read from the server's monthApplies list, which the seed starts with two
 * entries.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrania.qt.mvp.ui.widget.PicContainerView;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class MouthCarAuthActivityTest extends AppTest {

    private static void set(MouthCarAuthActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps submit and waits for the given toast text. A call that expects the next missing field
     * shows that every field checked before it was accepted.
     */
    private static void submit(MouthCarAuthActivity a, String expected) {
        click(a, R.id.tv_sure);
        waitFor(() -> expected.equals(toast()));
    }

    /**
     * The area row is a SuperTextView whose right-hand text holds the chosen district name.
     */
    private static String area(MouthCarAuthActivity a) {
        return ((com.allen.library.SuperTextView) a.findViewById(R.id.tv_area)).getRightString();
    }

    @Test
    public void appliesForNightParkingWithFivePhotos() {
        signIn();
        MouthCarManagerActivity list = Robolectric.buildActivity(MouthCarManagerActivity.class).setup().get();
        click(list, R.id.btGo);
        MouthCarAuthActivity a = Robolectric.buildActivity(MouthCarAuthActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the districts are loaded
        submit(a, "请输入车主姓名");
        set(a, R.id.et_name, "王建国");
        set(a, R.id.et_id_num, "320902198801011234");
        set(a, R.id.et_phone, "13800138000");
        set(a, R.id.et_plate, "苏J8B321");
        set(a, R.id.et_address, "亭湖区解放南路1号");
        // With every text field filled, the form asks for the district next, so name, ID number,
        // phone, plate and address have all passed.
        submit(a, "请选择所在区域");
        click(a, R.id.tv_plate_color);
        // Plate colour item 1 is stored later as plateColor "1".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a, R.id.tv_area);
        // District item 0 is shown as 亭湖区 and stored as districtCode 320902.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("亭湖区", area(a));
        submit(a, "请选择身份证正面");

        allowPhotos();
        for (int slot : new int[]{R.id.viewIdBefore, R.id.viewIdBack, R.id.viewDrivePic, R.id.viewDrivingPic, R.id.viewHousePic}) {
            // The house photo is demanded only before the fifth slot, which shows the first four
            // photos were taken.
            if (slot == R.id.viewHousePic) submit(a, "请选择房产证照片");
            PicContainerView view = a.findViewById(slot);
            click(view.findViewById(R.id.flEmptyView));
            pickPhoto(a);
            // The slot's empty placeholder hides once its picked photo is attached, which is the
            // sign to move on.
            waitFor(() -> !view.findViewById(R.id.flEmptyView).isShown());
        }
        click(a, R.id.tv_sure);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null); // the success popup
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        assertTrue(a.isFinishing());
        // Index 2 is the application just sent, after the seed's two.
        JsonObject apply = ParkingServer.list("monthApplies").get(2).getAsJsonObject();
        assertEquals("苏J8B321", apply.get("plate").getAsString());
        assertEquals("1", apply.get("plateColor").getAsString());
        assertEquals("320902", apply.get("districtCode").getAsString());
        assertEquals("1", apply.get("approvalStatus").getAsString());
        // The stored house photo name ends with the phone number typed into the form.
        assertTrue(apply.get("housePic").getAsString().endsWith("13800138000.jpg"));
    }

    @Test
    public void resubmitsARejectedApplicationWithANewPhoto() {
        signIn();
        MouthCarManagerActivity list = Robolectric.buildActivity(MouthCarManagerActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        layout(list);
        // Row 1 is the rejected application, whose resubmit link is visible (see the manager
        // test).
        click(rows.getChildAt(1).findViewById(R.id.tvReSubmit));
        // The resubmit start is read from the application's shadow, where this start is recorded,
        // not from the list screen's.
        android.content.Intent resubmit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MouthCarAuthActivity a = Robolectric.buildActivity(MouthCarAuthActivity.class, resubmit).setup().get();
        // The district filled in from the stored application is the sign that the form has been
        // reloaded.
        waitFor(() -> "盐都区".equals(area(a)));
        assertTrue(texts(a).containsAll(List.of("王建国", "苏JD6688", "蓝色", "房产证照片不清晰")));

        // a deleted photo leaves an empty slot whose tap picks a new one, which is resubmitted
        PicContainerView house = a.findViewById(R.id.viewHousePic);
        click(house.getImgDelete());
        submit(a, "请选择房产证照片");
        allowPhotos();
        click(house.findViewById(R.id.flEmptyView));
        pickPhoto(a);
        waitFor(() -> !house.findViewById(R.id.flEmptyView).isShown());
        click(a, R.id.tv_sure);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // Index 1 holds the resubmitted application, back in review with status "1" and a new
        // house photo.
        JsonObject apply = ParkingServer.list("monthApplies").get(1).getAsJsonObject();
        assertEquals("1", apply.get("approvalStatus").getAsString());
        assertTrue(apply.get("housePic").getAsString().endsWith("13800138000.jpg"));
        assertTrue(a.isFinishing());

        // once in review the same plate is refused, in the error popup
        MouthCarAuthActivity twice = Robolectric.buildActivity(MouthCarAuthActivity.class, resubmit).setup().get();
        waitFor(() -> "盐都区".equals(area(twice)));
        click(twice, R.id.tv_sure);
        // The error popup is told apart from the success one by its tv_content view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        assertEquals("该车辆已提交申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theUnfinishedCopyShowsTheFormAndSubmitsNothing() {
        signIn();
        MouthCarAuthDetailActivity a = Robolectric.buildActivity(MouthCarAuthDetailActivity.class).setup().get();
        assertTrue(texts(a).containsAll(List.of("身份证前", "身份证后", "驾驶证", "行驶证", "房产证", "提交")));
        click(a, R.id.tv_sure);
        // The count is still the seed's two applications: this screen sent nothing.
        assertEquals(2, ParkingServer.list("monthApplies").size());
        assertTrue(!a.isFinishing());
    }
}
