/*
 * Drives the vehicle-binding screen in the modes picked by the fromPage extra and checks what each
 * does with a submitted plate: stores it on the fake ParkingServer, refuses it with a toast,
 * forwards it to the arrears screen, or returns it as a result. open and submit are shared by the
 * tests, and each test signs in first.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import server.ParkingServer;

@RunWith(AppTestRunner.class)
public class NewBindCarActivityTest extends AppTest {

    /**
     * Only fromPage is set, which picks the screen's mode; the tests use 0, 1 and 2.
     */
    private static NewBindCarActivity open(int fromPage) {
        return Robolectric.buildActivity(NewBindCarActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewBindCarActivity.class).putExtra("fromPage", fromPage)).setup().get();
    }

    /**
     * The text is set before superButton is tapped, so the screen reads the plate at click time.
     */
    private static void submit(NewBindCarActivity a, String plate) {
        ((EditText) a.findViewById(R.id.inputPlate)).setText(plate);
        a.findViewById(R.id.superButton).performClick();
    }

    @Test
    public void bindsAYellowPlateFromTheVehicleList() {
        signIn();
        CarManagerActivity list = Robolectric.buildActivity(CarManagerActivity.class).setup().get();
        list.findViewById(R.id.lly_bottom_btn).performClick();
        // Built from the intent the vehicle list fired, so it carries the list's own extras rather
        // than open's fromPage.
        NewBindCarActivity a = Robolectric.buildActivity(NewBindCarActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(texts(a).contains("绑定车辆"));
        a.findViewById(R.id.checkOneHundred).performClick();
        // Typed in lower case; the assertion below expects 苏J5C789 upper-cased on the server.
        submit(a, "苏j5c789");
        waitFor(a::isFinishing);
        assertEquals("绑定成功!", toast());
        // The seed holds three vehicles (see refusesAnEmptyOrShortPlate), so the new one sits at
        // index 3.
        JsonObject v = ParkingServer.list("vehicles").get(3).getAsJsonObject();
        assertEquals("苏J5C789", v.get("plate").getAsString());
        // checkOneHundred is pinned to plateColor "1"; the other tests pin checkNewKenergy to "4"
        // and checkBack to "3".
        assertEquals("1", v.get("plateColor").getAsString());
    }

    @Test
    public void refusesAnEmptyOrShortPlate() {
        signIn();
        NewBindCarActivity a = open(1);
        submit(a, "");
        // The empty plate and the short plate give different toasts, each awaited before the next
        // submit.
        waitFor(() -> "请选择绑定车牌号!".equals(toast()));
        submit(a, "苏J123");
        waitFor(() -> "请输入正确的车牌号!".equals(toast()));
        // Neither refusal reached the server: the count stays at the seeded three.
        assertEquals(3, ParkingServer.list("vehicles").size());
    }

    @Test
    public void looksUpTheArrearsOfAnotherPlate() {
        signIn();
        NewBindCarActivity a = open(0);
        a.findViewById(R.id.checkNewKenergy).performClick();
        submit(a, "苏JD12345");
        // In mode 0 nothing is stored; plate and colour go to ArrearsPayActivity as string extras.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArrearsPayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("苏JD12345", next.getStringExtra("plate"));
        assertEquals("4", next.getStringExtra("plateColor"));
    }

    @Test
    public void returnsANightPackagePlateAndCloses() {
        signIn();
        NewBindCarActivity a = open(2);
        assertTrue(texts(a).contains("添加夜间包月车辆"));
        a.findViewById(R.id.checkBack).performClick();
        submit(a, "苏J12345");
        // In mode 2 the plate returns through result code 1000, and the result and finishing are
        // already set when submit returns.
        assertEquals(1000, shadowOf(a).getResultCode());
        assertEquals("苏J12345", shadowOf(a).getResultIntent().getStringExtra("plate"));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("plateColor"));
        assertTrue(a.isFinishing());
    }
}
