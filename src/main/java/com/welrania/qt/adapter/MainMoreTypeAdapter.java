/*
 * Binds each MainMoreTypeBean to one row of item_main_more_type_layout, drawing its resId as the
 * image and its name as the label, with the same layout for every row.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.model.entity.MainMoreTypeBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class MainMoreTypeAdapter extends UcAdapter<MainMoreTypeBean> {
    public MainMoreTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, MainMoreTypeBean obj, int position) {
        // resId goes straight to setImageResource, so it must be a drawable resource id.
        holder.setImageResource(R.id.iv_img, obj.resId);
        holder.setText(R.id.tv_name, obj.name);
    }

    @Override
    protected int getItemLayout(int position, MainMoreTypeBean obj) {
        return R.layout.item_main_more_type_layout;
    }
}
