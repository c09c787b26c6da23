/*
 * Shows past parking records in the bill-apply row layout, with the berth checkbox and price
 * hidden, the entry picture loaded through ImageLoader, and the lot name, colored plate, entry
 * time and exit time filled in. Empty values fall back to blank text or a bare label.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.mvp.model.entity.ParklotRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class ParkRecordHisAdapter2 extends UcAdapter<ParklotRecordHisPageDto> {
    private Context context;
    public ParkRecordHisAdapter2(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, ParklotRecordHisPageDto obj, int position) {
        // The shared layout has a selection checkbox and a price that this list does not use, so
        // both are hidden on each row.
        holder.setVisible(R.id.checkBerth,false);
        holder.setVisible(R.id.price,false);
        ImageLoader.getInstance().loadImage(context,obj.getInPic(),(ImageView) holder.getView(R.id.carPic));
        if(CheckUtils.isNotEmpty(obj.getParklotName())){
            holder.setText(R.id.sectionName,obj.getParklotName());
        }else{
            holder.setText(R.id.sectionName,"");
        }
        TextView plate = (TextView) holder.getView(R.id.plate);
        if(CheckUtils.isNotEmpty(obj.getPlate())){
            plate.setText(obj.getPlate());
        }else{
            plate.setText("");
        }
        // The color is applied after the text, using the record's plate color code.
        PlateColorUtils.setPlateColor(context,obj.getPlateColor(),plate);
        if(CheckUtils.isNotEmpty(obj.getInTime())){
            holder.setText(R.id.inTime,"驶入时间: " + obj.getInTime());
        }else{
            // With no entry time the label is written without its trailing space; the exit-time
            // label does the same.
            holder.setText(R.id.inTime,"驶入时间:" );
        }
        if(CheckUtils.isNotEmpty(obj.getOutTime())){
            holder.setText(R.id.outTime,"离开时间: " + obj.getOutTime());
        }else{
            holder.setText(R.id.outTime,"离开时间:" );
        }

    }

    @Override
    protected int getItemLayout(int position, ParklotRecordHisPageDto obj) {
        return R.layout.item_bill_apply_layout;
    }
}
