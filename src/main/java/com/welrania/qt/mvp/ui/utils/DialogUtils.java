/*
 * Shows color-choice dialogs and reports the picked name and its index through OnChoiceListener.
 * showSingleChoiceDialog uses a platform AlertDialog over PlateColorUtils.getColorNamesWithoutAll,
 * while showChoiceDialog hands PlateColorUtils.getColorNames to DialogFragmentHelper.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.welrania.qt.mvp.ui.widget.dialog.DialogFragmentHelper;

public class DialogUtils {

    public interface OnChoiceListener {
        void onChoice(String item, int which);
    }

    public static void showSingleChoiceDialog(Context context,int checkedItem, final OnChoiceListener listener) {
        final String[] items = PlateColorUtils.getColorNamesWithoutAll();
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        // Dismisses the dialog after any pick, even with a null listener; the index refers to the
        // same items array, so the lookup stays in range.
        singleChoiceDialog.setSingleChoiceItems(items, checkedItem, (dialog, which) -> {
            if (listener != null) {
                listener.onChoice(items[which], which);
            }
            dialog.dismiss();
        });
        singleChoiceDialog.create().show();
    }

    public static void showChoiceDialog(FragmentManager fm,final OnChoiceListener listener){
        final String[] items = PlateColorUtils.getColorNames();
        DialogFragmentHelper.showListDialog(fm, "", items, which -> {
            if (listener != null) {
                listener.onChoice(items[which], which);
            }
        }, true);
    }
}
