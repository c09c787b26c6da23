package com.welrania.qt.mvp.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.welrania.yancheng.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Steps the shared-parking tests repeat: a pull on a screen's list, a layout pass, the screen a click opened. */
final class Screens {
    private Screens() {
    }

    /** Lets the main looper's delayed work (the screens' sample data comes 0.5-1.5 s after a pull) run. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A click, then the main looper's posted work (toasts, ButterKnife's re-enabling of clicks). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list as the user would, waits for its rows and lays the screen out. */
    static RecyclerView pull(Activity a) {
        ((RefreshLayout) a.findViewById(R.id.swipeRefreshLayout)).autoRefresh(0);
        idle();
        layout(a);
        return a.findViewById(R.id.recyclerView);
    }

    static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    static void layout(View d) {
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 2400);
    }

    /** Picks a date, then a time, in the two dialogs a time row opens. */
    static void pick(View row, int year, int month, int day, int hour, int minute) {
        click(row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The Activity the last click started, built from its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null || !type.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("started " + i);
        }
        return Robolectric.buildActivity(type, i).setup().get();
    }
}
