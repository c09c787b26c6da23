/*
 * Covers three shared-parking flows: the list of shared spaces filled from a place search, the
 * two-step form that describes a berth to share, and the berth detail opened from the map. Screens
 * helpers drive pulls, clicks, layout passes and the dialogs a click opens. The map picker's and
 * camera's answers are handed in through the shadow's receiveResult, while uCrop is really built.
 * The test object joins the EventBus only around the route click, collecting "user_route" messages
 * in routes.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.model.api.service.CommonService;
import com.welrania.qt.mvp.model.entity.BerthDto;
import com.welrania.qt.mvp.model.event.RouteEventMsg;
import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.widget.CircleProgressView;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

/** Shared spaces, describing a berth to share, and a berth's detail from the map. */
@RunWith(AppTestRunner.class)
public class ShareBerthTest extends AppTest {

    @Test
    public void browsesSharedSpacesFoundByThePlaceSearch() {
        ShareParkCarActivity a = Robolectric.buildActivity(ShareParkCarActivity.class).setup().get();
        // the screen searches parking in 杭州; the rows come from what that search found
        waitFor(() -> ParkingMockData.getShareParkCars().stream().anyMatch(p -> p.getTitle().startsWith("西湖")));
        // Pulled only after the wait above, so the rows come from the finished search.
        RecyclerView rv = Screens.pull(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(texts(a).containsAll(List.of("西湖文化广场地下停车场", "拱墅区中山北路西湖文化广场", "时间:8:00-18:00")));
        Screens.click(rv.getChildAt(0));
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), i.getComponent().getClassName());
        // The detail screen gets flag true and the whole ShareParkCarBean under "detail", whose
        // month price reads 150.
        assertTrue(i.getBooleanExtra("flag", false));
        assertEquals("150", ((ShareParkCarBean) i.getSerializableExtra("detail")).getMouthPrice());
    }

    @Test
    public void describesABerthInTwoStepsWithAPhotoAndPrices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShareParkCarActivity s = Robolectric.buildActivity(ShareParkCarActivity.class).setup().get();
        // img_add on the list leads to AddBerthActivity. Screens.next fails unless that exact
        // class was started.
        Screens.click(s.findViewById(R.id.img_add));
        AddBerthActivity a = Screens.next(s, AddBerthActivity.class);
        // Pressed with everything blank, the form stops at the lot name.
        Screens.click(a.findViewById(R.id.superButton));
        assertEquals("请填写停车场名称", toast());
        ((EditText) a.findViewById(R.id.et_location)).setText("阳光小区车位");
        Screens.click(a.findViewById(R.id.temp_names));
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapSelectPointActivity.class.getName(), map.getComponent().getClassName());
        // The map picker is never run. Its answer, a LocationBean at 120.16/33.35 named 阳光小区, is
        // delivered directly and later becomes the "address" extra.
        shadowOf(a).receiveResult(map, Activity.RESULT_OK,
                new Intent().putExtra("LocationBean", new LocationBean(120.16, 33.35, "阳光小区", "")));
        ((EditText) a.findViewById(R.id.et_address_detail)).setText("3号楼地下");
        ((EditText) a.findViewById(R.id.et_bearth_num)).setText("B-12");
        ((EditText) a.findViewById(R.id.et_photo)).setText("13800138000");
        Screens.click(a.findViewById(R.id.lly_type));
        // Item 1 of the type dialog shows up as type 停车场 in the second step's Intent.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // the placeholder picture is no photo
        Screens.click(a.findViewById(R.id.superButton));
        assertEquals("请上传照片", toast());

        // the camera takes a picture, uCrop returns it
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permissions were granted beforehand, and the camera Intent is then awaited because
        // it is not there right after the click.
        Screens.click(a.findViewById(R.id.img_add));
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes three bytes to the EXTRA_OUTPUT Uri the screen chose, so there is a file for the
        // crop step to open.
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        // A camera writing to EXTRA_OUTPUT answers RESULT_OK with no data. The screen then starts
        // uCrop, picked up on the next line.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(a).getNextStartedActivity();
        UCropActivity c = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // uCrop's own result code and Intent are handed back, so the form receives whatever uCrop
        // produced.
        shadowOf(a).receiveResult(crop, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());

        Screens.click(a.findViewById(R.id.superButton));
        // With a photo the form passes its checks and starts step two. It carries the name, the
        // map place, the type and a file Uri for the image.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("阳光小区车位", next.getStringExtra("location"));
        assertEquals("阳光小区", next.getStringExtra("address"));
        assertEquals("停车场", next.getStringExtra("type"));
        assertEquals("file", ((Uri) next.getParcelableExtra("imageUri")).getScheme());

        AddBerth2Activity b = Robolectric.buildActivity(AddBerth2Activity.class, next).setup().get();
        Screens.click(b.findViewById(R.id.bt_play));
        assertEquals("请选择开始时间", toast());
        // Month 5 is zero-based in DatePickerDialog, so the end time reads 2030年6月1日 08:00.
        Screens.pick(b.findViewById(R.id.start_time), 2030, 5, 1, 8, 0);
        Screens.pick(b.findViewById(R.id.end_time), 2030, 5, 1, 8, 0);
        assertEquals("2030年6月1日 08:00", ((SuperTextView) b.findViewById(R.id.end_time)).getCenterString());
        Screens.click(b.findViewById(R.id.tv_cycle));
        AlertDialog weekdays = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.layout(weekdays.getWindow().getDecorView());
        // The weekday list is the first child of the dialog's custom view. The layout pass before
        // gives it rows for getChildAt.
        RecyclerView days = (RecyclerView) ((ViewGroup) weekdays.findViewById(android.R.id.custom)).getChildAt(0);
        Screens.click(days.getChildAt(0));
        // Rows 0 and 2 become 周一,周三 on the cycle row.
        Screens.click(days.getChildAt(2));
        Screens.click(weekdays.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("周一,周三", ((SuperTextView) b.findViewById(R.id.tv_cycle)).getCenterString());
        ((EditText) b.findViewById(R.id.et_mouth_price)).setText("150");
        ((EditText) b.findViewById(R.id.et_week_price)).setText("50");
        Screens.click(b.findViewById(R.id.bt_play));
        // Month and week prices alone aren't enough; the day price is asked for next.
        assertEquals("请选择日租", toast());
        ((EditText) b.findViewById(R.id.et_day_price)).setText("15");
        Screens.click(b.findViewById(R.id.bt_play));
        Dialog ok = ShadowDialog.getLatestDialog();
        // The last press must open a new dialog, not leave the weekday one as the latest.
        assertTrue(ok.isShowing() && ok != weekdays);
    }

    /**
     * Collects the messages posted under "user_route" while the test object is registered.
     */
    private final List<RouteEventMsg> routes = new ArrayList<>();

    @Subscriber(tag = "user_route")
    private void route(RouteEventMsg msg) {
        routes.add(msg);
    }

    /**
     * Opens the detail with the berth, a fixed member position and the berth's own lat/lng as the
     * end point. Both lat and lng must parse as doubles.
     */
    private static BerthDetailActivity detail(BerthDto berth) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BerthDetailActivity.class)
                .putExtra("berthDto", berth)
                .putExtra("mLatLonPoint", new LatLonPoint(33.3477, 120.1636))
                .putExtra("endLatLonPoint", new LatLonPoint(Double.parseDouble(berth.getLat()), Double.parseDouble(berth.getLng())));
        return Robolectric.buildActivity(BerthDetailActivity.class, i).setup().get();
    }

    @Test
    public void showsABerthFromTheMapAndHandsItsRouteBack() {
        // a road section near the member, as the map's card holds it
        BerthDto berth = ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()).repositoryManager().obtainRetrofitService(CommonService.class)
                .getNearByParkList("", "120.1636", "33.3477").blockingFirst().getData().get(0);
        // The berth came from the app's Retrofit service via blockingFirst, as the first near-by
        // item for lng 120.1636, lat 33.3477.
        BerthDetailActivity d = detail(berth);
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(List.of("亭湖区解放南路(建军路至开放大道)", "12/", "40", "前15分钟免费,3元/小时,18元封顶",
                "里程: " + berth.getDistance())));
        // The progress field is read by reflection: 30, which is 12 as a share of 40.
        assertEquals(30, (int) ReflectionHelpers.getField((CircleProgressView) d.findViewById(R.id.circle_progress_normal), "progress"));

        // no map app here: the hand-over ends in the (blank) hint
        Screens.click(d.findViewById(R.id.btnNavigation));
        assertEquals("", toast());
        assertNull(shadowOf(d).getNextStartedActivity());

        // Registered only around the click, and unregistered in finally so a failing click doesn't
        // leave the test object on the default bus.
        EventBus.getDefault().register(this);
        try {
            Screens.click(d.findViewById(R.id.btnRoad));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The route click posts exactly one message and closes the detail.
        assertEquals(1, routes.size());
        assertTrue(d.isFinishing());

        // a berth without an address (the app's own pile sample has none)
        assertTrue(texts(detail(ParkingMockData.getBerthDtos().get(0))).containsAll(List.of("地址获取失败", "10/", "20")));
    }
}
