/*
 * Renders purchasable cards in a list, each with its number, price, validity in days and usage
 * range, and sends two taps per row to other screens. convert picks one of three backgrounds from
 * the row position and fills the texts, with fallbacks for empty fields. Tapping the range text
 * opens LookRangeActivity with the range string. The buy button opens BuyCardSelectActivity with
 * the whole CardDto as the "item" extra.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.CardDto;
import com.welrania.qt.mvp.ui.activity.BuyCardSelectActivity;
import com.welrania.qt.mvp.ui.activity.LookRangeActivity;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class BuyCardAdapter extends BaseAdapter<CardDto> {
    private Context context;

    public BuyCardAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayout(int i, CardDto cardFlagDto) {
        return R.layout.item_by_card_layout;
    }

    @Override
    protected void convert(BaseViewHolder holder, CardDto item, int position) {
        // card background cycles through three colours
        int type = position % 3;
        // Position 4 gives type 1, so the fifth card is yellow; any position maps to exactly one
        // of the three branches.
        if (type == 0) {
            holder.setBackgroundRes(R.id.rly_root, R.drawable.me_card_blue);
        } else if (type == 1) {
            holder.setBackgroundRes(R.id.rly_root, R.drawable.me_card_yellow);
        } else if (type == 2) {
            holder.setBackgroundRes(R.id.rly_root, R.drawable.me_card_green);
        }
        if (StringUtils.isNotEmpty(item.getCode())) {
            holder.setText(R.id.tvNum, "NO: " + item.getCode());
        } else {
            // An empty code still shows the "NO:" prefix, so the layout keeps its label.
            holder.setText(R.id.tvNum, "NO:");
        }
        if (StringUtils.isNotEmpty(item.getPrice())) {
            holder.setText(R.id.tv_price, "￥" + item.getPrice());
        } else {
            holder.setText(R.id.tv_price, "￥");
        }
        if (StringUtils.isNotEmpty(item.getTerm())) {
            holder.setText(R.id.end_time, "有效期为" + item.getTerm() + "天");
        } else {
            // An empty term is shown as 0 days instead of being left blank.
            holder.setText(R.id.end_time, "有效期为" + 0 + "天");
        }
        if (StringUtils.isNotEmpty(item.getRange())) {
            holder.setText(R.id.tv_range, "试用范围: " + item.getRange());
        } else {
            holder.setText(R.id.tv_range, "试用范围: ");
        }
        holder.setOnClickListener(R.id.tv_range, v -> {
            Intent intent = new Intent(context, LookRangeActivity.class);
            // The range string is passed as-is and may be empty.
            intent.putExtra("data", item.getRange());
            context.startActivity(intent);
        });
        holder.setOnClickListener(R.id.tvBuy, v -> {
            Intent intent = new Intent(context, BuyCardSelectActivity.class);
            // The CardDto reaches the new activity inside the Intent, so it must be Serializable
            // or Parcelable for this call to compile.
            intent.putExtra("item", item);
            context.startActivity(intent);
        });
    }
}
