/*
 * Fills each service outlet row with its name, address, working hours and service content. It
 * hides the distance view and sets fixed text sizes on every bind.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class WebsiteInfoAdapter extends UcAdapter<NetworkPageDto> {
    public WebsiteInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, NetworkPageDto parkEntityBean, int pos) {
        holder.setText(R.id.car_name, parkEntityBean.getName());
        holder.setText(R.id.tv_adress, parkEntityBean.getAddress());
        // The distance view is hidden for every row of this adapter.
        holder.setVisible(R.id.distance, false);
        holder.setVisible(R.id.distance, false);
        // In the working-hours text below, each newline is replaced by a comma, so "8:00-12:00"
        // and "14:00-18:00" on two lines show as "8:00-12:00,14:00-18:00". The service content is
        // shown as given.
        holder.setTextSize(R.id.car_name, 16);
        holder.setTextSize(R.id.tv_adress, 14);
        //工作时间
        holder.setText(R.id.tv_work_time, "工作时间:" + parkEntityBean.getWorkTime().replaceAll("\\\n", ","));
        //服务内容
        holder.setText(R.id.tv_service_content, "服务内容:" + parkEntityBean.getWorkContent());
        // The detail lines use size 14, the same as the address, while the name uses 16.
        holder.setTextSize(R.id.tv_work_time, 14);
        holder.setTextSize(R.id.tv_service_content, 14);
    }

    @Override
    protected int getItemLayout(int type, NetworkPageDto o) {
        return R.layout.include_website_info_layout;
    }
}
