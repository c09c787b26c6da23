/*
 * Binds rental records to item_hire_record_layout. Address, space number and start time are read
 * straight from the bean's fields. hireStatus then chooses the status label and fee line. Codes
 * 0–2 label the amount as a rental fee and code 3 as a reservation fee, each followed by hirePrice
 * and 元.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class HireRecordAdapter extends BaseAdapter<HireRecordBean> {

    public HireRecordAdapter( Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout(int viewType, HireRecordBean item) {
        return R.layout.item_hire_record_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, HireRecordBean item, int position) {
        holder.setText(R.id.tv_adress,item.address);
        holder.setText(R.id.tv_car_num,"车位编号:"+item.carNum);
        holder.setText(R.id.tv_time,item.startTime);
        // A hireStatus outside 0–3, including null, sets neither tv_status nor tv_hire_price,
        // leaving the text from the row's previous item.
        if("0".equals(item.hireStatus)){
            holder.setText(R.id.tv_status,"租用中");
            holder.setText(R.id.tv_hire_price,"租赁费用:"+item.hirePrice+"元");
        }else if("1".equals(item.hireStatus)){
            holder.setText(R.id.tv_status,"待使用");
            holder.setText(R.id.tv_hire_price,"租赁费用:"+item.hirePrice+"元");
        }else if("2".equals(item.hireStatus)){
            holder.setText(R.id.tv_status,"已结束");
            holder.setText(R.id.tv_hire_price,"租赁费用:"+item.hirePrice+"元");
        }else if("3".equals(item.hireStatus)){
            holder.setText(R.id.tv_status,"预约中");
            holder.setText(R.id.tv_hire_price,"预约费用:"+item.hirePrice+"元");
        }
    }
}
