/*
 * Second step of a date-then-time pick: the caller stores the chosen date with setDate, and this
 * dialog then shows a 24-hour time picker that starts at the current time. The date is saved into
 * the instance state so it survives recreation. On confirm, the date, a space and the time as
 * zero-padded HH:mm go to the host activity.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * DatePickerFragment 之后选时间，把“日期 时:分”交给实现 PickerResultListener 的页面
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private String date;

    /**
     * Must be called before the dialog is shown, because onTimeSet prefixes its output with this
     * value.
     */
    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation, restores the date that onSaveInstanceState stored under "date".
        if (savedInstanceState != null) {
            date = savedInstanceState.getString("date");
        }
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("date", date);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (getActivity() instanceof PickerResultListener) {
            ((PickerResultListener) getActivity()).onDateTimeSelected(date + " " + String.format("%02d:%02d", hourOfDay, minute));
        }
    }
}
