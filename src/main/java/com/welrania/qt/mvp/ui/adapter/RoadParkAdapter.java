/*
 * Shows on-street parking history in item_bill_apply_layout, the layout ParkLotAdapter also fills.
 * It hides the berth checkbox and price views, loads the first picture, and sets section name,
 * plate text and color, and charge start and end times. Every field has a fallback branch that
 * also sets text, so no value from an earlier bind of the holder stays on screen.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class RoadParkAdapter extends BaseAdapter<SectionRecordHisPageDto> {
    private Context context;

    public RoadParkAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, SectionRecordHisPageDto obj) {
        return R.layout.item_bill_apply_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SectionRecordHisPageDto dto, int position) {
        holder.setVisible(R.id.checkBerth, false);
        holder.setVisible(R.id.price, false);
        holder.setVisible(R.id.priceTxt, false);
        ImageView ivPic = (ImageView) holder.getView(R.id.carPic);
        // Only pic1 is shown; it is loaded into carPic through the ImageLoader singleton.
        ImageLoader.getInstance().loadImage(context, dto.getPic1(), ivPic);
        if (StringUtils.isNotEmpty(dto.getSectionName())) {
            holder.setText(R.id.sectionName, dto.getSectionName());
        } else {
            holder.setText(R.id.sectionName, "停车场位置获取失败");
        }
        if (StringUtils.isNotEmpty(dto.getPlate())) {
            holder.setText(R.id.plate, dto.getPlate());
        } else {
            holder.setText(R.id.plate, "");
        }
        // The plate view is looked up after its text is set through the holder, then colored from
        // the DTO's plate color.
        TextView tv_car_plate = (TextView) holder.getView(R.id.plate);
        PlateColorUtils.setPlateColor(context, dto.getPlateColor(), tv_car_plate);
        // The entry and exit labels here are filled from the charge start and end times, not from
        // separate in and out fields.
        if (StringUtils.isNotEmpty(dto.getChargeStartTime())) {
            String ie = "驶入时间: " + dto.getChargeStartTime();
            holder.setText(R.id.inTime, ie);
        } else {
            // An empty start time keeps the label with no value.
            String ie = "驶入时间:";
            holder.setText(R.id.inTime, ie);
        }
        if (StringUtils.isNotEmpty(dto.getChargeEndTime())) {
            String oe = "离开时间: " + dto.getChargeEndTime();
            holder.setText(R.id.outTime, oe);
        } else {
            String oe = "离开时间:";
            holder.setText(R.id.outTime, oe);
        }
    }
}
