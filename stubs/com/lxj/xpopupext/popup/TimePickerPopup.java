/* Stand-in for XPopupExt's TimePickerPopup (com.lxj.xpopupext, not served by any registry): a platform
 * DatePicker with an OK button in a CenterPopupView; changes go to TimePickerListener.a(Date), OK to TimePickerListener.a(Date, View). */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopupext.listener.TimePickerListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a platform DatePicker, opened at today and limited to any range set before onCreate, with
 * an OK button; changes and OK report the picked day at local midnight, and OK then dismisses.
 */
public class TimePickerPopup extends CenterPopupView {
    private TimePickerListener listener;
    private Calendar startDate;
    private Calendar endDate;
    private DatePicker picker;

    public TimePickerPopup(Context context) {
        super(context);
    }

    public TimePickerPopup setTimePickerListener(TimePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public TimePickerPopup setDateRange(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    @Override
    protected void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        picker = new DatePicker(getContext());
        Calendar now = Calendar.getInstance();
        picker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    if (listener != null) listener.onTimeChanged(selectedDate());
                });
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        Button ok = new Button(getContext());
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onTimeConfirm(selectedDate(), v);
            dismiss();
        });
        box.addView(picker);
        box.addView(ok);
        addView(box);
    }

    /**
     * clear() before set() zeroes the time fields, so the Date is midnight.
     */
    private Date selectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTime();
    }
}
