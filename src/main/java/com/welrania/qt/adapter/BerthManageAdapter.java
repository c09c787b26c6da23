/*
 * Fills each berth-management row with its title, berth code, tenant count and total earnings,
 * then passes the publish time and a status label chosen from the type code to the tvTime
 * SuperTextView.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.temp.BerthManageBean;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 车位管理适配器
 * </pre>
 */

public class BerthManageAdapter extends UcAdapter<BerthManageBean> {
    public BerthManageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, BerthManageBean item, int position) {
        holder.setText(R.id.tv_adress,item.getTitle());

        holder.setText(R.id.tv_car_num,"车位编号: "+item.getBerthCode());

        holder.setText(R.id.tvHireNum,"租户数量: "+item.getHireNum());

        holder.setText(R.id.tvTotal,"收益总额: "+item.getTotlePrice());

        SuperTextView tvTime = (SuperTextView) holder.getView(R.id.tvTime);

        tvTime.a(item.getPublicTime());

        // Only "0" and "1" get their own labels. Any other value, including null, falls through to
        // the last label, because equals is called on the literal.
        if ("0".equals(item.getType())) {
            tvTime.b("审核中");
        } else if ("1".equals(item.getType())) {
            tvTime.b("租用中");
        } else {
            tvTime.b("未通过");
        }
    }

    @Override
    protected int getLayoutId(int position, BerthManageBean obj) {
        return R.layout.item_car_berth_manager_layout;
    }
}
