/*
 * Binds vehicles on the plate-binding screen through its plate keyboard dialog and checks what
 * ParkingServer stores. open waits for the default province prefix; type empties the dialog's
 * plate text, picks a province quick key, switches to the letter tab and clicks grid items by
 * their index in the letters string before pressing OK. The tests cover a bind with a plate
 * colour, the number tab, the length limit with an empty submission, and the appeal offered when
 * another member holds the plate.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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

@RunWith(AppTestRunner.class)
public class BindCarActivityTest extends AppTest {

    private static BindCarActivity open() {
        BindCarActivity a = Robolectric.buildActivity(BindCarActivity.class).setup().get();
        TextView province = a.findViewById(R.id.tv_name);
        // The prefix may appear after setup, so the helper waits for it.
        waitFor(() -> "苏J".equals(province.getText().toString()));
        return a;
    }

    /** Opens the plate keyboard, types on it and presses OK. */
    private static void type(BindCarActivity a, String chars) {
        click(a, R.id.rly_select_plate);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        TextView plate = keyboard.findViewById(R.id.tvno);
        // The default prefix has two characters, so two erases leave the plate text empty.
        click(keyboard.findViewById(R.id.btn_erase));
        click(keyboard.findViewById(R.id.btn_erase));
        assertEquals("", plate.getText().toString());
        click(keyboard.findViewById(R.id.largeitem1)); // quick key 苏
        click(keyboard.findViewById(R.id.ry_char));
        GridView keys = keyboard.findViewById(R.id.gv_info);
        String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Grid position is the character's index in letters, so J clicks position 9 and 6 clicks
        // position 32.
        for (char c : chars.toCharArray()) keys.performItemClick(null, letters.indexOf(c), 0);
        click(keyboard.findViewById(R.id.btn_ok));
    }

    @Test
    public void bindsAPlateTypedOnThePlateKeyboard() {
        signIn();
        BindCarActivity a = open();
        type(a, "J66666");
        assertEquals("苏", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("J66666", ((TextView) a.findViewById(R.id.et_car_number)).getText().toString());
        click(a, R.id.rly_select_type);
        // Item 1 of the type dialog is stored as plateColor 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        click(a, R.id.superButton);
        waitFor(a::isFinishing);
        // The bind appends a fourth vehicle after the three already stored.
        JsonObject v = ParkingServer.list("vehicles").get(3).getAsJsonObject();
        assertEquals("苏J66666", v.get("plate").getAsString());
        assertEquals("1", v.get("plateColor").getAsString());
    }

    @Test
    public void typesDigitsOnTheNumberTab() {
        signIn();
        BindCarActivity a = open();
        click(a, R.id.rly_select_plate);
        Dialog keyboard = ShadowDialog.getLatestDialog();
        click(keyboard.findViewById(R.id.ry_num));
        GridView keys = keyboard.findViewById(R.id.gv_info);
        // On the number tab, positions 3 and 8 type the digits 3 and 8 after the untouched prefix.
        keys.performItemClick(null, 3, 0);
        keys.performItemClick(null, 8, 0);
        assertEquals("苏J38", ((TextView) keyboard.findViewById(R.id.tvno)).getText().toString());
        click(keyboard.findViewById(R.id.btn_ok));
        // OK puts the text minus its first character into the number field, the province going to
        // tv_name.
        assertEquals("J38", ((TextView) a.findViewById(R.id.et_car_number)).getText().toString());
    }

    @Test
    public void keyboardStopsAtSixteenCharactersAndAnEmptyNumberSendsNothing() {
        signIn();
        BindCarActivity a = open();
        click(a, R.id.superButton);
        waitFor(() -> "".equals(toast()));
        // Nineteen letters are typed but the field keeps 15, which with the province makes 16, and
        // the vehicle count stays at 3.
        type(a, "ABCDEFGHIJKLMNOPQRS");
        assertEquals("ABCDEFGHIJKLMNO", ((TextView) a.findViewById(R.id.et_car_number)).getText().toString());
        assertEquals(3, ParkingServer.list("vehicles").size());
    }

    @Test
    public void offersTheAppealForAPlateBoundByAnotherMember() {
        signIn();
        // Member 10002 types a plate already bound to another member, so submitting leads to the
        // appeal dialog.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "id", "10002");
        BindCarActivity a = open();
        type(a, "J12345");
        click(a, R.id.superButton);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent appeal = shadowOf(a).getNextStartedActivity();
        assertEquals(CarAuthenticationActivity.class.getName(), appeal.getComponent().getClassName());
        // The appeal screen gets formPager 1 with the plate and its colour.
        assertEquals(1, appeal.getIntExtra("formPager", 0));
        assertEquals("苏J12345", appeal.getStringExtra("plate"));
        assertEquals("0", appeal.getStringExtra("plateColor"));
    }
}
