/*
 * Renders parking-history rows in item_bill_apply_layout and hides that layout's checkbox and
 * price views. Each row shows the car photo, section name, plate coloured by plate type, and entry
 * and exit times. Tapping the photo opens a full-screen preview of the photo's download URL.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.welrania.qt.mvp.model.entity.SectionRecordHisPageDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 停车记录列表
 * </pre>
 */

public class ParkRecordHisAdapter extends UcAdapter<SectionRecordHisPageDto> {

    private Context context;

    public ParkRecordHisAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, SectionRecordHisPageDto item, int position) {
        // The shared layout also carries a checkbox and a price, and both are hidden on every bind
        // of this history list.
        holder.setVisible(R.id.checkBerth,                   false);
        holder.setVisible(R.id.price,                        false);
        //车辆图片
        ImageLoader.getInstance().loadImage(context, item.getPic1(), (ImageView) holder.getView(R.id.carPic));


        if (CheckUtils.isNotEmpty(item.getSectionName())) {
            holder.setText(R.id.sectionName, item.getSectionName());
        }else{
            holder.setText(R.id.sectionName, "暂无位置信息");
        }

        if (CheckUtils.isNotEmpty(item.getPlate())) {
            holder.setText(R.id.plate, item.getPlate());
        }else{
            holder.setText(R.id.plate, "");
        }

        TextView plateView = (TextView) holder.getView(R.id.plate);
        // The plate colour is applied after the text on every bind, even when the plate is empty.
        PlateColorUtils.setPlateColor(context, item.getPlateColor(), plateView);

        if (CheckUtils.isNotEmpty(item.getChargeStartTime())) {
            holder.setText(R.id.inTime, "驶入时间: "+item.getChargeStartTime());
        } else {
            holder.setText(R.id.inTime, "驶入时间:");
        }

        if (CheckUtils.isNotEmpty(item.getChargeEndTime())) {
            holder.setText(R.id.outTime, "离开时间: " + item.getChargeEndTime());
        } else {
            holder.setText(R.id.outTime, "离开时间:");
        }

        //查看停车图片
        holder.setOnClickListener(R.id.carPic, v -> {
            // The URL is the result of ServerAddress.of with pic1 appended. It is built at tap
            // time from the item captured when this row was bound.
            String url = com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/city_file-srv/download.do?file=") + item.getPic1();
            // Index 0 with a single image opens the preview directly on that photo.
            ImagePreview.getInstance()
                    .setContext(context)
                    .setIndex(0)
                    .setImage(url)
                    .start();
        });

    }

    @Override
    protected int getLayoutId(int position, SectionRecordHisPageDto obj) {
        return R.layout.item_bill_apply_layout;
    }
}
