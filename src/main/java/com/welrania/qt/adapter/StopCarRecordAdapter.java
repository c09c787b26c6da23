/*
 * Lists parking reservation records on the hire-record row layout. Each row shows place, plate and
 * reservation time, and hides the price field that SubscribePilesDetailAdapter fills on the same
 * layout.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.StopCarRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class StopCarRecordAdapter extends UcAdapter<StopCarRecordBean> {

    public StopCarRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, StopCarRecordBean record) {
        return R.layout.item_hire_record_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, StopCarRecordBean stopCarRecordBean,
                           int position) {
        holder.setText(R.id.tv_adress,stopCarRecordBean.getTitle());
        holder.setText(R.id.tv_car_num,"车牌号:"+stopCarRecordBean.getPlate());
        holder.setText(R.id.tv_time,"预约时间:"+stopCarRecordBean.getTime());
        holder.setVisible(R.id.tv_hire_price,false);
        // true shows 已驶入 (driven in) and false shows 已取消 (cancelled); no other state exists for
        // this boolean.
        if(stopCarRecordBean.getStatus()){
            holder.setText(R.id.tv_status,"已驶入");
        }else{
            holder.setText(R.id.tv_status,"已取消");
        }
    }
}
