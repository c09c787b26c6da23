/*
 * Lists plate strings, one per row of item_look_range_layout, writing each string unchanged into
 * the plate view.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class PlateAdapter extends UcAdapter<String> {
    public PlateAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, String str, int position) {
        holder.setText(R.id.plate, str);
    }

    @Override
    protected int getItemLayout(int position, String s) {
        // Every row uses this one layout, whatever the string.
        return R.layout.item_look_range_layout;
    }
}
