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
            return new AlertDialog.Builder(getActivity())
                    .setTitle(title)
                    .setItems(items, (dialog, which) -> listener.onSelect(which))
                    .create();
        }
    }
}
