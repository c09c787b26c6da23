/*
 * Shows each cached parking record as a single plate row for choosing a car. The row has the plate
 * text and a colour taken from the record's plate colour.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 选择车辆
 * </pre>
 */

public class SelectCarAdapter extends UcAdapter<ParkingRecordCacheDto> {
    private Context context;

    public SelectCarAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, ParkingRecordCacheDto item, int position) {
        if (CheckUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.plate,item.getPlate());
        } else {
            holder.setText(R.id.plate,"");
        }

        // The colour is applied on every bind, even when the plate text is empty, so each bound
        // row carries this item's colour.
        TextView plateView = (TextView) holder.getView(R.id.plate);
        PlateColorUtils.setPlateColor(context, item.getPlateColor(), plateView);
    }

    @Override
    protected int getLayoutId(int position, ParkingRecordCacheDto obj) {
        return R.layout.item_select_car_layout;
    }
}
