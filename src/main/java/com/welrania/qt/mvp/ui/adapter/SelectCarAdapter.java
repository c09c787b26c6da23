/*
 * Lists cached parking records as car rows in item_select_car_layout, each showing the plate and
 * coloring it by the record's plate color, with no click handling.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class SelectCarAdapter extends BaseAdapter<ParkingRecordCacheDto> {
    private Context context;

    public SelectCarAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, ParkingRecordCacheDto obj) {
        return R.layout.item_select_car_layout;
    }

    /**
     * A non-empty plate replaces the text; an empty plate clears it.
     */
    @Override
    protected void bindView(BaseViewHolder holder, ParkingRecordCacheDto dto, int position) {
        if (StringUtils.isNotEmpty(dto.getPlate())) {
            holder.setText(R.id.plate, dto.getPlate());
        } else {
            holder.setText(R.id.plate, "");
        }
        // The TextView is fetched after setText, so the color goes onto the same plate view the
        // text was just written to, using the context kept by the constructor.
        TextView tv_car_plate = (TextView) holder.getView(R.id.plate);
        PlateColorUtils.setPlateColor(context, dto.getPlateColor(), tv_car_plate);
    }
}
