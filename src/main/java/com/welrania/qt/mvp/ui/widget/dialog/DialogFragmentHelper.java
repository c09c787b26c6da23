/*
 * Shows a titled single-choice list as a DialogFragment and reports the tapped item's index to an
 * OnItemSelectListener. showListDialog stores the title and items both in fields and in the
 * arguments Bundle, and onCreateDialog reads them back from the arguments when present.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 以 DialogFragment 显示的列表对话框
 */
public class DialogFragmentHelper {

    public interface OnItemSelectListener {
        void onSelect(int which);
    }

    public static void showListDialog(FragmentManager fm, String title, String[] items,
                                      OnItemSelectListener listener, boolean cancelable) {
        ListDialogFragment fragment = new ListDialogFragment();
        fragment.title = title;
        fragment.items = items;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArray("items", items);
        fragment.setArguments(args);
        // The listener is kept only in a field, not in the arguments, so a fragment recreated by
        // the system has none and taps are then ignored.
        fragment.listener = listener;
        fragment.setCancelable(cancelable);
        fragment.show(fm, "list_dialog");
    }

    public static class ListDialogFragment extends DialogFragment {
        String title;
        String[] items;
        OnItemSelectListener listener;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                title = args.getString("title");
                items = args.getStringArray("items");
            }
            // setItems dismisses the dialog after a tap, so each showing reports at most one
            // index.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setItems(items, (dialog, which) -> {
                        if (listener != null) {
                            listener.onSelect(which);
                        }
                    })
                    .create();
        }
    }
}
