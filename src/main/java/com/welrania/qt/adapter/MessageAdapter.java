/*
 * Shows each AppMebMessageDto as a notification row, copying its title, content and operation time
 * into three text views of item_notification_msg with no formatting and no fallback for empty
 * values.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.model.entity.AppMebMessageDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class MessageAdapter extends UcAdapter<AppMebMessageDto> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, AppMebMessageDto obj, int position) {
        holder.setText(R.id.tv_title, obj.getTitle());
        holder.setText(R.id.tv_content, obj.getContent());
        // The time string is shown as received, so any formatting has to come from the DTO.
        holder.setText(R.id.tv_time, obj.getOpTime());
    }

    @Override
    protected int getItemLayout(int position, AppMebMessageDto obj) {
        return R.layout.item_notification_msg;
    }
}
