/*
 * Shows shared parking lots in item_subscribe_car_layout rows. It fills in the name, the address
 * and a start-end time range, and hides the stop-price and lly_yes sections on every bind.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.ShareParkCarBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 共享停车场适配器
 * </pre>
 */

public class ShareParkCarAdapter extends UcAdapter<ShareParkCarBean> {
    public ShareParkCarAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, ShareParkCarBean item, int position) {
        holder.setText(R.id.tv_name,item.getTitle());

        holder.setText(R.id.tv_adress,item.getAddress());

        // String concatenation turns a null start or end time into the literal text null within
        // the range.
        holder.setText(R.id.tv_service,"时间:"+item.getStartTime()+"-"+item.getEndTime());

        holder.setVisible(R.id.lly_stop_price,false);

        holder.setVisible(R.id.lly_yes,false);
    }

    @Override
    protected int getLayoutId(int position, ShareParkCarBean obj) {
        return R.layout.item_subscribe_car_layout;
    }
}
