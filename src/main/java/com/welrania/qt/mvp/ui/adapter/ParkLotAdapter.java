/*
 * Shows parking-lot history records in item_bill_apply_layout, the same layout RoadParkAdapter
 * fills, and first hides the berth checkbox and price views there. Each row then gets the entry
 * photo, lot name, plate text and color, and entry and exit times, with fallback text for empty
 * fields.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class ParkLotAdapter extends BaseAdapter<ParklotRecordHisPageDto> {
    private Context context;

    public ParkLotAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, ParklotRecordHisPageDto obj) {
        return R.layout.item_bill_apply_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, ParklotRecordHisPageDto dto, int position) {
        // These are hidden on every bind, so this list never shows the berth checkbox or price
        // parts of the layout.
        holder.setVisible(R.id.checkBerth, false);
        holder.setVisible(R.id.price, false);
        holder.setVisible(R.id.priceTxt, false);
        ImageView iv = (ImageView) holder.getView(R.id.carPic);
        // The entry picture comes from the DTO's in-picture value and is loaded into carPic
        // through the ImageLoader singleton.
        ImageLoader.getInstance().loadImage(context, dto.getInPic(), iv);
        if (StringUtils.isNotEmpty(dto.getParklotName())) {
            holder.setText(R.id.sectionName, dto.getParklotName());
        } else {
            holder.setText(R.id.sectionName, "停车场位置获取失败");
        }
        TextView tv_car_plate = (TextView) holder.getView(R.id.plate);
        if (StringUtils.isNotEmpty(dto.getPlate())) {
            tv_car_plate.setText(dto.getPlate());
        } else {
            tv_car_plate.setText("");
        }
        // Color is applied after the text, on the same plate TextView.
        PlateColorUtils.setPlateColor(context, dto.getPlateColor(), tv_car_plate);
        if (StringUtils.isNotEmpty(dto.getInTime())) {
            String ie = "驶入时间: " + dto.getInTime();
            holder.setText(R.id.inTime, ie);
        } else {
            // With no entry time the label is shown alone, without the trailing space the filled
            // form has.
            String ie = "驶入时间:";
            holder.setText(R.id.inTime, ie);
        }
        if (StringUtils.isNotEmpty(dto.getOutTime())) {
            String oe = "离开时间: " + dto.getOutTime();
            holder.setText(R.id.outTime, oe);
        } else {
            String oe = "离开时间:";
            holder.setText(R.id.outTime, oe);
        }
    }
}
