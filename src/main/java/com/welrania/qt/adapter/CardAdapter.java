/*
 * Shows each purchasable timing card with its number, price, validity in days and usable range,
 * each with a fixed fallback when empty. Tapping the range opens LookRangeActivity with the raw
 * range string. Tapping buy opens BuyCardSelectActivity with the whole CardDto as the item extra.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;

import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.activity.BuyCardSelectActivity;
import com.welrania.qt.mvp.ui.activity.LookRangeActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 购买计时卡
 * </pre>
 */

public class CardAdapter extends UcAdapter<CardDto> {
    /**
     * Held here so the click handlers can start activities from it.
     */
    private Context context;

    public CardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, CardDto item, int position) {
        int j = position % 3;

        if (CheckUtils.isNotEmpty(item.getCode())) {
            holder.setText(R.id.tvNum, "NO: "+item.getCode());
        }else{
            holder.setText(R.id.tvNum, "NO:");
        }

        if (CheckUtils.isNotEmpty(item.getPrice())) {
            holder.setText(R.id.tv_price, "￥"+item.getPrice());
        }else{
            holder.setText(R.id.tv_price, "￥");
        }

        if (CheckUtils.isNotEmpty(item.getTerm())) {
            holder.setText(R.id.end_time, "有效期为"+item.getTerm()+"天");
        }else{
            // An empty term is shown as zero days rather than left blank.
            holder.setText(R.id.end_time, "有效期为0天");
        }

        if (CheckUtils.isNotEmpty(item.getRange())) {
            holder.setText(R.id.tv_range, "试用范围: "+item.getRange());
        }else{
            holder.setText(R.id.tv_range, "试用范围: ");
        }

        holder.setOnClickListener(R.id.tv_range,v -> {
            Intent intent = new Intent(context, LookRangeActivity.class);
            // The range extra is passed as-is, so an empty or null range reaches LookRangeActivity
            // unchanged even though the row shows a blank.
            intent.putExtra("data", item.getRange());
            context.startActivity(intent);
        });

        holder.setOnClickListener(R.id.tvBuy, v2 -> {
            Intent intent = new Intent(context, BuyCardSelectActivity.class);
            // Putting the item object in an Intent extra requires CardDto to be Serializable or
            // Parcelable.
            intent.putExtra("item",item);
            context.startActivity(intent);
        });
    }

    @Override
    protected int getLayoutId(int position, CardDto obj) {
        return R.layout.item_by_card_layout;
    }
}
