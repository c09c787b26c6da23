/*
 * Fills each parking-space hire record row with its address, space number and start time, plus a
 * status label and fee line chosen from the string code in hireStatus.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.HireRecordBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class HireRecordAdapter extends UcAdapter<HireRecordBean> {

    public HireRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, HireRecordBean hireRecordBean, int pos) {
        //地址
        holder.setText(R.id.tv_adress, hireRecordBean.address);
        //车位号
        holder.setText(R.id.tv_car_num, "车位编号:" + hireRecordBean.carNum);
        //租用时间
        holder.setText(R.id.tv_time, hireRecordBean.startTime);
        //状态
        if ("0".equals(hireRecordBean.hireStatus)) {
            // The codes map as "0" in use, "1" awaiting use, "2" ended and "3" reserving. Any
            // other code, including null, sets neither the status nor the fee text. Putting the
            // literal first in each equals call keeps a null status from throwing.
            holder.setText(R.id.tv_status, "租用中");
            holder.setText(R.id.tv_hire_price, "租赁费用:" + hireRecordBean.hirePrice + "元");
        } else if ("1".equals(hireRecordBean.hireStatus)) {
            holder.setText(R.id.tv_status, "待使用");
            holder.setText(R.id.tv_hire_price, "租赁费用:" + hireRecordBean.hirePrice + "元");
        } else if ("2".equals(hireRecordBean.hireStatus)) {
            holder.setText(R.id.tv_status, "已结束");
            holder.setText(R.id.tv_hire_price, "租赁费用:" + hireRecordBean.hirePrice + "元");
        } else if ("3".equals(hireRecordBean.hireStatus)) {
            holder.setText(R.id.tv_status, "预约中");
            // Only the reserving state calls the amount a reservation fee; the other three call it
            // a rental fee. All four use the same hirePrice with a 元 suffix, so "12" shows as
            // "预约费用:12元".
            holder.setText(R.id.tv_hire_price, "预约费用:" + hireRecordBean.hirePrice + "元");
        }
    }

    @Override
    protected int getItemLayout(int type, HireRecordBean o) {
        return R.layout.item_hire_record_layout;
    }
}
