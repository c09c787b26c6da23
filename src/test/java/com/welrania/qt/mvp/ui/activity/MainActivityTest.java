/*
 * Tests the main screen in two ways. Switching tabs hides and shows fragments found by tag,
 * keeping each instance. After resume, an update offer appears, and accepting it writes the
 * package into the cache directory.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void switchesTabsKeepingEachFragment() {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same object is checked again after switching back, so a replaced home fragment would
        // fail the later visibility wait.
        Fragment home = a.getSupportFragmentManager().findFragmentByTag("homeFragment");
        assertTrue(home.isVisible());
        click(a.findViewById(R.id.tab_map));
        // The map and me fragments exist only after their tab is first chosen, so the tag is
        // awaited before use.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("mapFragment") != null);
        Fragment map = a.getSupportFragmentManager().findFragmentByTag("mapFragment");
        assertTrue(map.isVisible());
        assertTrue(home.isHidden());
        click(a.findViewById(R.id.tab_me));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("meFragment") != null);
        assertTrue(map.isHidden());
        click(a.findViewById(R.id.tab_home));
        waitFor(() -> home.isVisible());
        assertTrue(a.findViewById(R.id.tab_home).isSelected());
        assertFalse(a.findViewById(R.id.tab_me).isSelected());
    }

    @Test
    public void offersTheNewVersionOnResumeAndDownloadsIt() {
        signIn();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer arrives asynchronously, so the test waits until a matching dialog is shown.
        waitFor(() -> update() != null);
        AlertDialog d = update();
        assertEquals("优化停车缴费流程", shadowOf(d).getMessage().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The download is expected under this exact name in the cache directory.
        java.io.File apk = new java.io.File(a.getCacheDir(), "update_2.apk");
        waitFor(apk::exists);
    }

    /**
     * Picks the update dialog by its title 1.1.0 among every dialog shown; it returns null until
     * one exists, which the waitFor above relies on.
     */
    private static AlertDialog update() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "1.1.0".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) return (AlertDialog) d;
        }
        return null;
    }
}
