/*
 * Static helpers that show AlertDialogs, a DatePickerDialog and XPopup custom popups, turning taps
 * into calls on two small callback interfaces. The list helpers all end in showListDialog, which
 * reports the tapped index together with its text. The two message helpers share the private
 * OK/Cancel dialog, while the three popup helpers pass their DialogCallback to a custom popup
 * view. Callers need a Context that can host dialogs, such as an Activity.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.welrania.qt.mvp.ui.widget.DeleteNightMouthPop;
import com.welrania.qt.mvp.ui.widget.SubmitNoPop;
import com.welrania.qt.mvp.ui.widget.SubmitPop;

import java.util.Calendar;

/**
 * 月卡（夜间包）相关弹窗
 */
public class DialogUtils2 {

    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public interface OnSelectListener {
        void onSelect(int position, String text);
    }

    public static void showListDialog(Context context, String[] items, OnSelectListener listener) {
        // which is the tapped row's index into items, so a tap on the second row calls onSelect(1,
        // items[1]); as with any setItems list, the tap also closes the dialog.
        new AlertDialog.Builder(context)
                .setItems(items, (dialog, which) -> listener.onSelect(which, items[which]))
                .show();
    }

    public static void showRangeList(Context context, String[] items, OnSelectListener listener) {
        showListDialog(context, items, listener);
    }

    public static void showPlatePicker(Context context, String[] plates, OnSelectListener listener) {
        showListDialog(context, plates, listener);
    }

    /**
     * Row positions equal PlateColorUtils codes, so position 2 corresponds to color code "2".
     */
    public static void showPlateColorDialog(Context context, OnSelectListener listener) {
        showListDialog(context, PlateColorUtils.getColorNames(), listener);
    }

    public static void showSingleChoiceDialog(Context context, String[] items, int checkedItem, OnSelectListener listener) {
        // checkedItem preselects a row, and -1 preselects none; because setSingleChoiceItems does
        // not close the dialog on its own, it is dismissed explicitly before the listener runs.
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(items, checkedItem, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onSelect(which, items[which]);
                })
                .show();
    }

    public static void showApplyDialog(Context context, DialogCallback callback) {
        // Whether onConfirm or onCancel fires is left to the popup that receives the callback.
        new XPopup.Builder(context).asCustom(new DeleteNightMouthPop(context, callback)).show();
    }

    public static void showNoPlateDialog(Context context, DialogCallback callback) {
        // A null message gives a dialog with only the OK and Cancel buttons.
        showConfirmDialog(context, null, callback);
    }

    public static void showTipDialog(Context context, String message, DialogCallback callback) {
        showConfirmDialog(context, message, callback);
    }

    public static void showApplySuccessDialog(Context context, DialogCallback callback) {
        new XPopup.Builder(context).asCustom(new SubmitPop(context, callback)).show();
    }

    public static void showErrorDialog(Context context, String message, DialogCallback callback) {
        new XPopup.Builder(context).asCustom(new SubmitNoPop(context, message, callback)).show();
    }

    /**
     * OK calls onConfirm and Cancel calls onCancel, while closing with Back or an outside tap
     * calls neither; callback must be non-null because both buttons call it directly.
     */
    private static void showConfirmDialog(Context context, String message, DialogCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }

    /**
     * 选择开始日期，确定后回调 listener.a(date, view)
     */
    public static void showStartTimePicker(Context context, TimePickerListener listener) {
        Calendar now = Calendar.getInstance();
        // Opens on today's date.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // Month is zero-based in both DatePickerDialog and Calendar, so it passes straight
            // through; the hour, minute and second stay those of the moment of picking, not
            // midnight.
            picked.set(year, month, dayOfMonth);
            // The DatePicker view goes to the listener as its second argument.
            listener.onTimeConfirm(picked.getTime(), view);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
