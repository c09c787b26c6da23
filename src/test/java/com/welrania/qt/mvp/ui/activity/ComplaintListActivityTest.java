/*
 * Drives the complaint list and the complaint form end to end against ParkingServer. The list
 * first shows the one stored suggestion with its reply, and the title-bar action opens the form.
 * The form rejects a submit without a category, then one without content, and finishes after a
 * complete submit with a photo, which adds a second server record. Restarting the list activity
 * brings it to two rows. The second test switches the stored member id so the list shows its empty
 * text.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import me.jessyan.art.utils.DataHelper;
import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class ComplaintListActivityTest extends AppTest {

    /**
     * Counts adapter items rather than laid-out children, so it gives a number before any layout
     * pass.
     */
    private static int rows(ComplaintListActivity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void sendsASuggestionWithAPhotoAndListsItOnReturn() {
        signIn();
        ActivityController<ComplaintListActivity> list = Robolectric.buildActivity(ComplaintListActivity.class).setup();
        ComplaintListActivity l = list.get();
        waitFor(() -> rows(l) == 1);
        layout(l);
        assertTrue(texts(l).containsAll(java.util.List.of("建议: 解放南路夜间路灯太暗，看不清泊位编号", "回复: 感谢反馈，已联系路灯管理部门处理")));
        click(l, R.id.widget_title_right_text);
        ComplainActivity a = Robolectric.buildActivity(ComplainActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
        click(a, R.id.bt_play);
        waitFor(() -> "请选择分类".equals(toast()));
        click(a, R.id.complaintClassificationLayout);
        // Item 2 is zero-based; the assertions below expect it stored on the server as problemType
        // "3".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(a, R.id.bt_play);
        waitFor(() -> "投诉或建议内容不能为空".equals(toast()));
        allowPhotos();
        click(a, R.id.temp_photo);
        pickPhoto(a);
        waitFor(() -> "图片上传成功".equals(toast()));
        ((EditText) a.findViewById(R.id.content)).setText("人民南路泊位线不清晰");
        ((EditText) a.findViewById(R.id.contact)).setText("13800138000");
        click(a, R.id.bt_play);
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // Index 1 is the second record, because the list held exactly one before this submit.
        JsonObject c = ParkingServer.list("complaints").get(1).getAsJsonObject();
        assertEquals("3", c.get("problemType").getAsString());
        assertTrue(c.get("pic").getAsString().endsWith("13800138000.jpg"));

        // Taking the controller from pause back to resume runs the list's restart path, after
        // which the test expects two rows.
        list.pause().stop().restart().start().resume();
        waitFor(() -> rows(l) == 2);
    }

    @Test
    public void saysSoWhenThereAreNoComplaints() {
        signIn();
        // After signIn, switching the stored id to another member is what leaves the list empty.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        ComplaintListActivity l = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
        waitFor(() -> texts(l).contains("暂无数据"));
    }
}
