/*
 * Binds menu entries to item_main_more_type_layout, reading each entry's icon from resId and its
 * label from name, with one layout for every row.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.MainMoreTypeBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class MainMoreTypeAdapter extends BaseAdapter<MainMoreTypeBean> {
    public MainMoreTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout(int viewType, MainMoreTypeBean item) {
        return R.layout.item_main_more_type_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, MainMoreTypeBean item, int position) {
        // resId goes straight to setImageResource, so it must be a valid drawable resource id.
        holder.setImageResource(R.id.iv_img,item.resId);
        holder.setText(R.id.tv_name,item.name);
    }
}
