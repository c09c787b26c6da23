/*
 * Binds each MebVehicleDto to one row of item_car_manager_layout within the UcAdapter list
 * framework. The base class asks getLayoutId for the row layout and then calls convert with a
 * recycled CommonViewHolder, the record and its position. convert fills in the photo, plate, time
 * and owner name. It then shows either a status badge or the authentication button, chosen from
 * the approval status, and wires two click handlers. Tapping the button opens
 * CarAuthenticationActivity with the record, and tapping the photo opens a preview through
 * showImagePreview.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.ui.activity.CarAuthenticationActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DateUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;

public class CarManagerAdapter extends UcAdapter<MebVehicleDto> {
    /**
     * Used for image loading, plate colouring and starting activities. The click handler casts it
     * to Activity, so the adapter must be built with an Activity context or the tap throws
     * ClassCastException.
     */
    private Context context;

    public CarManagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, MebVehicleDto record) {
        // Every row uses this one layout, whatever the record or position.
        return R.layout.item_car_manager_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, MebVehicleDto mebVehicleDto, int position) {
        ImageLoader.getInstance().loadImage(context, mebVehicleDto.getPanorama(), (ImageView) holder.getView(R.id.img_car));
        // Each text field is written on both branches because holders are recycled, so skipping
        // the empty case would leave the previous row's value on screen.
        if (CheckUtils.isNotEmpty(mebVehicleDto.getPlate())) {
            holder.setText(R.id.tv_car_plate, mebVehicleDto.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        if (CheckUtils.isNotEmpty(mebVehicleDto.getSysTime())) {
            // sysTime is a numeric string parsed to long before formatting; a non-numeric value
            // makes Long.parseLong throw NumberFormatException out of convert.
            holder.setText(R.id.tv_time, DateUtils.formatMinute(Long.parseLong(mebVehicleDto.getSysTime())));
        } else {
            holder.setText(R.id.tv_time, "");
        }
        if (CheckUtils.isNotEmpty(mebVehicleDto.getOwenerName())) {
            holder.setText(R.id.tv_name, "车主姓名: "+mebVehicleDto.getOwenerName());
        } else {
            // With no owner name the label prefix still shows, only without a value.
            holder.setText(R.id.tv_name, "车主姓名:");
        }
//        审批状态 0.待认证1.认证中2.已认证3.未通过
        if ("0".equals(mebVehicleDto.getApprovalStatus())) {
            // Only status "0" shows the authentication button; statuses "1" to "3" show the status
            // view with a drawable picked per status.
            holder.setVisible(R.id.toAuthentication, true);
            holder.setVisible(R.id.tv_status, false);
        } else if ("1".equals(mebVehicleDto.getApprovalStatus())) {
            holder.setImageResource(R.id.tv_status, R.drawable.img_checking);
            holder.setVisible(R.id.toAuthentication, false);
            holder.setVisible(R.id.tv_status, true);
        } else if ("2".equals(mebVehicleDto.getApprovalStatus())) {
            holder.setImageResource(R.id.tv_status, R.drawable.img_haspass);
            holder.setVisible(R.id.toAuthentication, false);
            holder.setVisible(R.id.tv_status, true);
        } else if ("3".equals(mebVehicleDto.getApprovalStatus())) {
            holder.setImageResource(R.id.tv_status, R.drawable.img_nopass);
            holder.setVisible(R.id.toAuthentication, false);
            holder.setVisible(R.id.tv_status, true);
        } else {
            // Any other value, null included, fails every equals check and hides both the button
            // and the status view.
            holder.setVisible(R.id.toAuthentication, false);
            holder.setVisible(R.id.tv_status, false);
        }
        TextView tv_car_plate = holder.getView(R.id.tv_car_plate);
        // The plate colour value comes straight from the record and is applied to the same
        // TextView whose text was set above.
        PlateColorUtils.setPlateColor(context, mebVehicleDto.getPlateColor(), tv_car_plate);
        holder.setOnClickListener(R.id.toAuthentication, v -> {
            Intent intent = new Intent(context, CarAuthenticationActivity.class);
            // The whole record goes in as an extra, so MebVehicleDto has to be Serializable or
            // Parcelable for this putExtra call to compile; the status is also sent separately.
            intent.putExtra("MebVehicleDto", mebVehicleDto);
            intent.putExtra("approvalStatus", mebVehicleDto.getApprovalStatus());
            ArtUtils.startActivity((Activity) context, intent);
        });
        holder.setOnClickListener(R.id.img_car, v -> {
            // The preview URL is the ServerAddress result with the panorama value appended, while
            // the thumbnail above loads the panorama value unchanged.
            showImagePreview(com.welrania.qt.app.ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + mebVehicleDto.getPanorama(), v);
        });

    }

    private void showImagePreview(String url, View v) {
        // Logs the final URL under the "preview" tag, then gives the shared ImagePreview instance
        // this adapter's context before the calls below.
        LogUtils.debugInfo("preview", url);
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(context);
        preview.b(0);
        preview.a(url);
        preview.E();
    }
}
