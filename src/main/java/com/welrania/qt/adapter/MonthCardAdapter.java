/*
 * Renders a user's parking cards as colored card rows and opens a range screen when a row's range
 * area is tapped. The constructor's cardType sets one look for the whole list: 0 gives a rotating
 * blue, yellow and green background with the img_valid badge hidden, and any other value gives a
 * gray background with the badge shown. Each text field falls back to a fixed label or zero text
 * when empty, so every row writes every view.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.UserCardDto;
import com.welrania.qt.mvp.ui.activity.LookRangeActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class MonthCardAdapter extends UcAdapter<UserCardDto> {

    /**
     * Fixed for the adapter's lifetime; convert only checks whether it is 0 or not.
     */
    private int cardType = 0;

    /**
     * Kept for the plate color helper and for starting LookRangeActivity from the click listener.
     */
    private Context context;

    public MonthCardAdapter(Context context, int cardType) {
        super(context);
        this.cardType = cardType;
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, UserCardDto obj, int position) {
        TextView plate = (TextView) holder.getView(R.id.tv_car_plate);
        PlateColorUtils.setCardPlateColor(context,obj.getPlateColor(), plate);
        if (CheckUtils.isNotEmpty(obj.getPrice())) {
            holder.setText(R.id.tv_price, "￥" + obj.getPrice());
        } else {
            holder.setText(R.id.tv_price, "￥0");
        }
        if (CheckUtils.isNotEmpty(obj.getPlate())) {
            holder.setText(R.id.tv_car_plate, obj.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }

        // Type codes "1", "2" and "3" map to the month, quarter and year card labels; any other
        // code, including null, clears the label.
        if ("1".equals(obj.getType())) {
            holder.setText(R.id.tvType, "月卡");

        } else if ("2".equals(obj.getType())) {
            holder.setText(R.id.tvType, "季卡");

        } else if ("3".equals(obj.getType())) {
            holder.setText(R.id.tvType, "年卡");
        } else {
            holder.setText(R.id.tvType, "");

        }
        if (CheckUtils.isNotEmpty(obj.getId())) {
            holder.setText(R.id.tvNum, "NO:" + obj.getId());
        } else {
            holder.setText(R.id.tvNum, "NO:");
        }
        if (CheckUtils.isNotEmpty(obj.getTerm())) {
            holder.setText(R.id.end_time, "有效期为" + obj.getTerm() + "天");
        } else {
            holder.setText(R.id.end_time, "有效期为0天");
        }
        if (CheckUtils.isNotEmpty(obj.getValidTime())) {
            holder.setText(R.id.valid_time, "生效时间: " + obj.getValidTime());
        } else {
            holder.setText(R.id.valid_time, "生效时间: ");
        }
        if (CheckUtils.isNotEmpty(obj.getRange())) {
            holder.setText(R.id.tv_range, "试用范围: " + obj.getRange());
        } else {
            holder.setText(R.id.tv_range, "试用范围: ");
        }
        if (cardType == 0) {
            holder.setVisible(R.id.img_valid, false);
            // Colors rotate with list position, not with card data: position 4 gives 4 % 3 = 1 and
            // the yellow background. Positions are non-negative, so only 0, 1 and 2 occur.
            int type = position % 3;
            if (type == 0) {
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_blue_card);
            } else if (type == 1) {
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_yellow_card);

            } else if (type == 2) {
                holder.setBackgroundResource(R.id.rly_root, R.drawable.me_green_card);
            }
        } else {
            holder.setVisible(R.id.img_valid, true);
            holder.setBackgroundResource(R.id.rly_root, R.drawable.me_gray_card);
        }
        holder.setOnClickListener(R.id.rly_range, v -> {
            Intent intent = new Intent(context, LookRangeActivity.class);
            // The range string, which may be null, is passed as the "data" extra, and the activity
            // is started from the stored context.
            intent.putExtra("data", obj.getRange());
            context.startActivity(intent);

        });

    }

    @Override
    protected int getItemLayout(int position, UserCardDto obj) {
        return R.layout.item_mouth_card_layout;
    }


}
