/*
 * Dialog that lists weekday items in a RecyclerView and lets the user toggle any of them. The
 * check state lives only in the item objects, which are fetched anew in each onCreateDialog call,
 * so a recreated dialog starts from whatever ParkingMockData returns. Pressing OK collects the
 * checked names in list order and hands them to the host activity as one comma-joined string.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrania.qt.adapter.SelectItemAdapter;
import com.welrania.qt.berth.data.ParkingMockData;
import com.welrania.qt.mvp.temp.SelectItemBeam;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选星期，确定后把选中的名称（逗号分隔）交给实现 SelectResultListener 的页面
 */
public class SelectItemFragment extends DialogFragment {

    public static SelectItemFragment newInstance() {
        return new SelectItemFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<SelectItemBeam> items = new ParkingMockData().getWeekDays();
        // Wraps the shared adapter only to add a click-to-toggle handler on each row, after
        // super.convert has bound the row.
        SelectItemAdapter adapter = new SelectItemAdapter() {
            @Override
            public void convert(VH holder, SelectItemBeam item, int position) {
                super.convert(holder, item, position);
                holder.itemView.setOnClickListener(v -> {
                    // Flips the item's own flag; notifyItemChanged then rebinds that row so it
                    // shows the new state.
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(position);
                });
            }
        };
        adapter.setData(items);
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return new AlertDialog.Builder(getActivity())
                .setView(recyclerView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Gathers in list order, so if the first and third items are checked, the
                    // result is their mName values joined as "first,third".
                    List<String> names = new ArrayList<>();
                    for (SelectItemBeam item : items) {
                        if (item.isChecked()) {
                            names.add(item.mName);
                        }
                    }
                    // The result is delivered only when the host activity implements
                    // SelectResultListener; otherwise it is dropped. An empty selection still
                    // delivers an empty string.
                    if (getActivity() instanceof SelectResultListener) {
                        ((SelectResultListener) getActivity()).onItemsSelected(TextUtils.join(",", names));
                    }
                })
                .create();
    }
}
