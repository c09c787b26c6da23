/*
 * Binds ConsultListDto items into item_notice rows, showing each item's title and publish date
 * with no fallback for empty values and no click handling.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class NoticeAdapter extends BaseAdapter<ConsultListDto> {
    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, ConsultListDto obj) {
        return R.layout.item_notice;
    }

    @Override
    protected void bindView(BaseViewHolder holder, ConsultListDto dto, int position) {
        holder.setText(R.id.tvTitle, dto.getTitle());
        // The date is shown as the string the DTO holds, with no formatting.
        holder.setText(R.id.tvTime, dto.getPubDate());
    }
}
