/*
 * Tests typing a plate on the car-binding screen with its two popup keypads. Tapping the first box
 * opens the province keypad. A province key swaps it for the character keypad, each character key
 * fills the next box, and delete clears the last one. Helpers fetch the latest popup, asserting it
 * is showing, and join the seven boxes into one string.
 */
package com.welrania.yancheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.activity.CarBindActivity;
import com.welrania.yancheng.popupwindow.AddressPopupWindow;
import com.welrania.yancheng.popupwindow.CarNumberPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class PlateKeypadTest extends AppTest {
    /**
     * Seven boxes: the province, then six characters.
     */
    private static final int[] BOXES = {R.id.parkNumOne, R.id.parkNumTwo, R.id.parkNumThree, R.id.parkNumFour, R.id.parkNumFive,
            R.id.parkNumSix, R.id.parkNumSeven};

    private static PopupWindow keypad() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p.isShowing());
        return p;
    }

    /**
     * Clicks a key on whichever keypad is showing now.
     */
    private static void key(int id) {
        keypad().getContentView().findViewById(id).performClick();
    }

    private static String plate(Activity a) {
        StringBuilder b = new StringBuilder();
        for (int id : BOXES) b.append(((EditText) a.findViewById(id)).getText());
        return b.toString();
    }

    @Test
    public void typesAPlateWithTheProvinceAndCharacterKeypads() {
        Old.signIn();
        CarBindActivity a = Robolectric.buildActivity(CarBindActivity.class).setup().get();
        a.findViewById(R.id.parkNumOne).performClick();
        assertTrue(keypad() instanceof AddressPopupWindow);
        key(R.id.su);
        assertTrue(keypad() instanceof CarNumberPopupWindow);
        // Six character keys fill boxes two to seven after the province.
        for (int id : new int[]{R.id.J, R.id.one, R.id.two, R.id.three, R.id.R, R.id.five}) key(id);
        assertEquals("苏J123R5", plate(a));
        // Delete clears only the last filled box.
        key(R.id.deleteNumber);
        assertEquals("苏J123R", plate(a));
        // Reopening the province keypad replaces only the first box and keeps the rest. Choosing a
        // province switches back to the character keypad.
        a.findViewById(R.id.parkNumOne).performClick();
        assertTrue(keypad() instanceof AddressPopupWindow);
        key(R.id.yun);
        assertEquals("云J123R", plate(a));
        assertTrue(keypad() instanceof CarNumberPopupWindow);
    }
}
