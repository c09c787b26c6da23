/*
 * Shows SubscribePilesBean sites on the same item_hire_record_layout used by StopCarRecordAdapter,
 * repurposing its fields: tv_car_num holds the address, tv_hire_price the parking fee in yuan, and
 * tv_time the opening hours.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class SubscribePilesDetailAdapter extends UcAdapter<SubscribePilesBean> {

    public SubscribePilesDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, SubscribePilesBean record) {
        return R.layout.item_hire_record_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, SubscribePilesBean stopCarRecordBean,
                           int position) {
        holder.setText(R.id.tv_adress,stopCarRecordBean.getTitle());
        holder.setText(R.id.tv_car_num,"详细地址: "+stopCarRecordBean.getAddress());
        holder.setText(R.id.tv_hire_price,"停车费用: "+stopCarRecordBean.getPrice()+"元");
        // Unlike StopCarRecordAdapter, this adapter never touches tv_status or the visibility of
        // tv_hire_price, so both keep whatever state the inflated row has.
        holder.setText(R.id.tv_time,stopCarRecordBean.getOpenTime());
    }

}
