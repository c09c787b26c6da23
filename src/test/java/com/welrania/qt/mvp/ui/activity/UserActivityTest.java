/*
 * Checks the user list screen against the local test server. The test waits for the first load,
 * then triggers a refresh directly and checks that the reloaded list holds each id exactly once,
 * so a refresh replaces the rows rather than appending to them.
 */
package com.welrania.qt.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrania.test.AppTest;
import com.welrania.test.AppTestRunner;
import com.welrania.yancheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class UserActivityTest extends AppTest {

    /** The ids shown in the grid, after a layout pass. */
    private static List<String> rows(UserActivity a) {
        // Measuring and laying out the decor view at a fixed 480 by 800 px makes the list bind its
        // visible rows, so the texts read afterwards include them. Without this layout pass the
        // grid can have no child views yet and the id lookups would find nothing.
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return texts(a);
    }

    @Test
    public void listsTheUsersAndAPullReplacesThem() {
        UserActivity a = Robolectric.buildActivity(UserActivity.class).setup().get();
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> rows(a).contains("10002") && !swipe.isRefreshing());
        assertTrue(rows(a).contains("10001"));

        a.onRefresh(); // as the pull does
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> !swipe.isRefreshing());
        List<String> shown = rows(a);
        assertEquals(1, Collections.frequency(shown, "10001"));
        assertEquals(1, Collections.frequency(shown, "10002"));
    }
}
