/*
 * Fills one card row per UserCardDto with the plate text and plate color, price, card kind,
 * number, term in days, start time and range, each with fixed fallback text when the field is
 * empty. The cardStyle chosen at construction sets the look of the whole list: unexpired cards
 * cycle through three colored backgrounds and hide img_valid, while expired cards all use the gray
 * background and show img_valid. Tapping the range area opens LookRangeActivity with that card's
 * range.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.ui.activity.LookRangeActivity;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class MonthlyCardAdapter extends BaseAdapter<UserCardDto> {
    /**
     * Kept for the plate-color helper and for starting LookRangeActivity from the click handler.
     */
    private Context context;
    private int cardStyle = 0;// 0：未过期 1：已过期

    /**
     * cardStyle is fixed for the adapter's lifetime, and any value other than 0 takes the expired
     * branch in bindView.
     */
    public MonthlyCardAdapter(Context context, int cardStyle) {
        super(context);
        this.cardStyle = cardStyle;
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, UserCardDto obj) {
        return R.layout.item_mouth_card_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, final UserCardDto dto, int position) {
        TextView tv_car_plate = (TextView) holder.getView(R.id.tv_car_plate);
        PlateColorUtils.setCardPlateColor(context, dto.getPlateColor(), tv_car_plate);
        // An empty price still shows an amount, ￥0, so the price field is never left blank.
        if (StringUtils.isNotEmpty(dto.getPrice())) {
            String money = "￥" + dto.getPrice();
            holder.setText(R.id.tv_price, money);
        } else {
            String money = "￥" + 0;
            holder.setText(R.id.tv_price, money);
        }
        if (StringUtils.isNotEmpty(dto.getPlate())) {
            holder.setText(R.id.tv_car_plate, dto.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        // Comparing from the literal keeps a null type safe: "1".equals(null) is false, so null
        // falls through to the empty label, as does any code other than 1, 2 and 3.
        if ("1".equals(dto.getType())) {
            holder.setText(R.id.tvType, "月卡");
        } else if ("2".equals(dto.getType())) {
            holder.setText(R.id.tvType, "季卡");
        } else if ("3".equals(dto.getType())) {
            holder.setText(R.id.tvType, "年卡");
        } else {
            holder.setText(R.id.tvType, "");
        }
        if (StringUtils.isNotEmpty(dto.getId())) {
            String no = "NO:" + dto.getId();
            holder.setText(R.id.tvNum, no);
        } else {
            String no = "NO:";
            holder.setText(R.id.tvNum, no);
        }
        if (StringUtils.isNotEmpty(dto.getTerm())) {
            String time = "有效期为" + dto.getTerm() + "天";
            holder.setText(R.id.end_time, time);
        } else {
            String time = "有效期为" + "0" + "天";
            holder.setText(R.id.end_time, time);
        }
        if (StringUtils.isNotEmpty(dto.getValidTime())) {
            String time = "生效时间: " + dto.getValidTime();
            holder.setText(R.id.valid_time, time);
        } else {
            String time = "生效时间: ";
            holder.setText(R.id.valid_time, time);
        }
        if (StringUtils.isNotEmpty(dto.getRange())) {
            String range = "试用范围: " + dto.getRange();
            holder.setText(R.id.tv_range, range);
        } else {
            String range = "试用范围: ";
            holder.setText(R.id.tv_range, range);
        }
        // Both branches set img_valid visibility and the background, so nothing from an earlier
        // bind of the same holder carries over.
        if (cardStyle == 0) {
            // 卡选择0：未过期 1：已过期  图标0：蓝卡 1：黄卡 2：绿卡
            holder.setVisible(R.id.img_valid, false);
            // Color follows row position, not card data: positions 0 and 3 get blue, 1 and 4
            // yellow, 2 and 5 green; for example position 4 gives 4 % 3 = 1, which is yellow.
            int s = position % 3;
            if (s == 0) {
                holder.setBackgroundRes(R.id.rly_root, R.drawable.me_blue_card);
            } else if (s == 1) {
                holder.setBackgroundRes(R.id.rly_root, R.drawable.me_yellow_card);
            } else if (s == 2) {
                holder.setBackgroundRes(R.id.rly_root, R.drawable.me_green_card);
            }
        } else {
            holder.setVisible(R.id.img_valid, true);
            holder.setBackgroundRes(R.id.rly_root, R.drawable.me_gray_card);
        }
        // The listener captures this row's dto, and its range is passed under the extra key "data"
        // even when it is empty or null, since the fallback above only changes the displayed text.
        holder.setOnClickListener(R.id.rly_range, v -> {
            Intent intent = new Intent(context, LookRangeActivity.class);
            intent.putExtra("data",dto.getRange());
            context.startActivity(intent);
        });
    }
}
