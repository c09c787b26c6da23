/*
 * Shows each ConsultListDto as a notice row, with its title and publish date in item_notice.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class NoticeAdapter extends UcAdapter<ConsultListDto> {

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, ConsultListDto obj, int position) {
        // Both values are set as received, with no fallback for empty ones, unlike the card
        // adapters.
        holder.setText(R.id.tvTitle,obj.getTitle());
        holder.setText(R.id.tvTime,obj.getPubDate());

    }

    @Override
    protected int getItemLayout(int position, ConsultListDto obj) {
        return R.layout.item_notice;
    }


}
