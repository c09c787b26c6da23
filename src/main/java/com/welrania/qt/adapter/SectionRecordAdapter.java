/*
 * Shows each payment record of a section with its operation time and, for five known order types,
 * a type label, an amount caption and the amount in yuan. The order type picks the label pair:
 * "10" prepaid, "11" postpaid, "12" settlement payment, "20" arrears repayment and "21" refund
 * top-up.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.yancheng.R;

import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;

public class SectionRecordAdapter extends UcAdapter<SectionRecordDetailDto> {

    public SectionRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, SectionRecordDetailDto obj, int position) {
        // The time is written when the record has one and cleared otherwise.
        if (CheckUtils.isNotEmpty(obj.getOpTime())) {
            holder.setText(R.id.time, obj.getOpTime());
        } else {
            holder.setText(R.id.time, "");
        }
        // Each branch fills the same three views, and an empty amount becomes "0元". For example,
        // type "11" with pay money "8" shows the postpaid label and "8元".
        if ("10".equals(obj.getOrderType())) {
            // TimeStatus holds the type label and priceStatus holds the amount caption.
            holder.setText(com.welrania.yancheng.R.id.TimeStatus, "类型: 预付费");
            holder.setText(com.welrania.yancheng.R.id.priceStatus, "预付费金额: ");
            if (CheckUtils.isNotEmpty(obj.getPayMoney())) {
                // The amount string is appended as received, with no rounding or number
                // formatting.
                holder.setText(com.welrania.yancheng.R.id.price, obj.getPayMoney() + "元");
            } else {
                holder.setText(com.welrania.yancheng.R.id.price, "0元");
            }
        } else if ("11".equals(obj.getOrderType())) {
            holder.setText(com.welrania.yancheng.R.id.TimeStatus, "类型: 后付费");
            holder.setText(com.welrania.yancheng.R.id.priceStatus, "后付费金额: ");
            if (CheckUtils.isNotEmpty(obj.getPayMoney())) {
                holder.setText(com.welrania.yancheng.R.id.price, obj.getPayMoney() + "元");
            } else {
                holder.setText(com.welrania.yancheng.R.id.price, "0元");
            }
        } else if ("12".equals(obj.getOrderType())) {
            holder.setText(com.welrania.yancheng.R.id.TimeStatus, "类型: 结算付费");
            holder.setText(com.welrania.yancheng.R.id.priceStatus, "结算付费金额: ");
            if (CheckUtils.isNotEmpty(obj.getPayMoney())) {
                holder.setText(com.welrania.yancheng.R.id.price, obj.getPayMoney() + "元");
            } else {
                holder.setText(com.welrania.yancheng.R.id.price, "0元");
            }
        } else if ("20".equals(obj.getOrderType())) {
            holder.setText(com.welrania.yancheng.R.id.TimeStatus, "类型: 欠费补缴");
            holder.setText(com.welrania.yancheng.R.id.priceStatus, "欠费补缴金额: ");
            if (CheckUtils.isNotEmpty(obj.getPayMoney())) {
                holder.setText(com.welrania.yancheng.R.id.price, obj.getPayMoney() + "元");
            } else {
                holder.setText(com.welrania.yancheng.R.id.price, "0元");
            }
        } else if ("21".equals(obj.getOrderType())) {
            holder.setText(com.welrania.yancheng.R.id.TimeStatus, "类型: 退费充值");
            holder.setText(com.welrania.yancheng.R.id.priceStatus, "退费充值: ");
            // For refund top-ups the caption has no word for amount, but the value is still shown
            // in yuan.
            if (CheckUtils.isNotEmpty(obj.getPayMoney())) {
                holder.setText(com.welrania.yancheng.R.id.price, obj.getPayMoney() + "元");
            } else {
                holder.setText(com.welrania.yancheng.R.id.price, "0元");
            }
        }


    }

    @Override
    protected int getItemLayout(int position, SectionRecordDetailDto obj) {
        // Every record uses item_loadparkdetail, whatever its order type.
        return com.welrania.yancheng.R.layout.item_loadparkdetail;
    }


}
