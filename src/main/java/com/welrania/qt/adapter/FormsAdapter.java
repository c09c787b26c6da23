/*
 * Fills each report row with its time, its price and a status label derived from the item's type
 * code.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.temp.FormsBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 我的报表
 * </pre>
 */

public class FormsAdapter extends UcAdapter<FormsBean> {
    public FormsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, FormsBean item, int position) {
        // Time and price are set directly, without the empty-value fallback that the status gets.
        holder.setText(R.id.tv_time, item.getTime());

        holder.setText(R.id.tv_price, item.getPrice());

        // Types "0" and "1" each have their own label. Anything else, including null, shows the
        // ended label.
        if ("0".equals(item.getType())) {
            holder.setText(R.id.tv_inactive, "待使用");
        } else if ("1".equals(item.getType())) {
            holder.setText(R.id.tv_inactive, "租赁中");
        } else {
            holder.setText(R.id.tv_inactive, "已结束");
        }
    }

    @Override
    protected int getLayoutId(int position, FormsBean obj) {
        return R.layout.item_report_forms_layout;
    }
}
