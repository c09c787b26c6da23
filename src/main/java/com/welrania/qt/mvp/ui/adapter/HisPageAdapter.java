/*
 * Binds section record details to item_loadparkdetail: the operation time, then a type line, an
 * amount caption and an amount in yuan chosen by orderType. Codes 10, 11, 12, 20 and 21 each have
 * their own label and caption. Every branch shows payMoney with 元, or 0元 when the amount is empty.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.SectionRecordDetailDto;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class HisPageAdapter extends BaseAdapter<SectionRecordDetailDto> {
    public HisPageAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout(int viewType, SectionRecordDetailDto item) {
        return R.layout.item_loadparkdetail;
    }

    @Override
    protected void convert(BaseViewHolder holder, SectionRecordDetailDto item, int position) {
        // An empty opTime clears the time view.
        if(StringUtils.isNotEmpty(item.getOpTime())){
            holder.setText(R.id.time,item.getOpTime());
        }else {
            holder.setText(R.id.time,"");
        }
        // Example: orderType "11" with payMoney "5.5" shows 类型: 后付费, 后付费金额: and 5.5元. Any other
        // code, including null, sets none of the three views, so a recycled row keeps its previous
        // text.
        if("10".equals(item.getOrderType())){ //预付费
            holder.setText(R.id.TimeStatus,"类型: 预付费");
            holder.setText(R.id.priceStatus,"预付费金额: ");

            // A missing amount is shown as zero rather than blank.
            if(StringUtils.isNotEmpty(item.getPayMoney())){
                holder.setText(R.id.price,item.getPayMoney()+"元");
            }else {
                holder.setText(R.id.price,"0元");
            }
        }else if("11".equals(item.getOrderType())){ //后付
            holder.setText(R.id.TimeStatus,"类型: 后付费");
            holder.setText(R.id.priceStatus,"后付费金额: ");
            if(StringUtils.isNotEmpty(item.getPayMoney())){
                holder.setText(R.id.price,item.getPayMoney()+"元");
            }else {
                holder.setText(R.id.price,"0元");
            }
        }else if("12".equals(item.getOrderType())){ //结算付费
            holder.setText(R.id.TimeStatus,"类型: 结算付费");
            holder.setText(R.id.priceStatus,"结算付费金额: ");
            if(StringUtils.isNotEmpty(item.getPayMoney())){
                holder.setText(R.id.price,item.getPayMoney()+"元");
            }else {
                holder.setText(R.id.price,"0元");
            }
        }else if("20".equals(item.getOrderType())){ //欠费补缴
            holder.setText(R.id.TimeStatus,"类型: 欠费补缴");
            holder.setText(R.id.priceStatus,"欠费补缴金额: ");
            if(StringUtils.isNotEmpty(item.getPayMoney())){
                holder.setText(R.id.price,item.getPayMoney()+"元");
            }else {
                holder.setText(R.id.price,"0元");
            }
        }else if("21".equals(item.getOrderType())){ //退费充值
            holder.setText(R.id.TimeStatus,"类型: 退费充值");
            holder.setText(R.id.priceStatus,"退费充值: ");
            if(StringUtils.isNotEmpty(item.getPayMoney())){
                holder.setText(R.id.price,item.getPayMoney()+"元");
            }else {
                holder.setText(R.id.price,"0元");
            }
        }
    }
}
