/*
 * Shows a date picker dialog that opens on today's date, and routes the chosen date one of two
 * ways depending on the FLAG argument. With the flag set, the date is formatted as digits and
 * passed to the host activity if it implements DatePickerCallback. Otherwise a TimePickerFragment
 * is opened and given a year-month-day text. The flag is read from the arguments in onCreateView,
 * before the user can pick a date.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	private String selectedDate;
	/**
	 * True selects the digits-only callback path; newInstance() sets no flag, so its dates go to
	 * the time picker.
	 */
	private boolean dateOnly;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
	}

	public static DatePickerFragment newInstance() {
		Bundle args = new Bundle();

		DatePickerFragment fragment = new DatePickerFragment();
		fragment.setArguments(args);

		return fragment;
	}

	public static DatePickerFragment newInstanceWithFlag(boolean flag) {
		Bundle args = new Bundle();

		DatePickerFragment fragment = new DatePickerFragment();
		args.putBoolean("FLAG", flag);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (getArguments() != null) {
			dateOnly = getArguments().getBoolean("FLAG");
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Calendar months are zero-based, the same as DatePickerDialog expects, so no adjustment
		// is made here; onDateSet adds one back.
		int year = Calendar.getInstance().get(Calendar.YEAR);
		int month = Calendar.getInstance().get(Calendar.MONTH);
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

		return new DatePickerDialog(getActivity(), this, year, month, day) {
		    
		    @Override
		    protected void onStop() {
		        super.onStop();
		    }
		};		
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// If the host activity does not implement DatePickerCallback, the picked date goes
		// nowhere.
		if (dateOnly) {
			if (getActivity() instanceof DatePickerCallback) {
				DatePickerCallback activity = (DatePickerCallback) getActivity();
				// Month and day are zero-padded to two digits, so month index 8 becomes "09" and
				// day 5 becomes "05", and the result is the year followed by "0905".
				int month = monthOfYear + 1;
				String mon = month > 0 && month < 10 ? "0" + month : "" + month;
				String day = dayOfMonth > 0 && dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
				selectedDate = year + mon + day;

				activity.onDateSelected(selectedDate);
			}
		} else {
			// The time picker receives text of the form year + "年" + month + "月" + day + "日",
			// without zero padding; on this path the activity callback is not called.
			DialogFragment newFragment = new TimePickerFragment();
			newFragment.show(getFragmentManager(), "time_picker");
			((TimePickerFragment) newFragment).setDate(selectedDate = year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}

	}

}
