/*
 * Fills each item_notification_msg row from an AppMebMessageDto with its title, content and
 * operation time, passed to the views as given, with no empty-value fallback and no click
 * handling.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.AppMebMessageDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

/**
 * 通知消息适配器
 */
public class NotificationMsgAdapter extends BaseAdapter<AppMebMessageDto> {
    public NotificationMsgAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, AppMebMessageDto obj) {
        return R.layout.item_notification_msg;
    }

    @Override
    protected void bindView(BaseViewHolder holder, AppMebMessageDto dto, int position) {
        holder.setText(R.id.tv_title, dto.getTitle());
        holder.setText(R.id.tv_content, dto.getContent());
        // The time string is shown unformatted, exactly as the DTO holds it.
        holder.setText(R.id.tv_time, dto.getOpTime());
    }
}
