/*
 * Binds each vehicle record to a row of item_car_manager_layout: a panorama image, plate text
 * tinted by PlateColorUtils, a formatted registration time, an owner-name label and an
 * authentication status area. On every call, convert writes each bound view, using empty text or
 * hidden views when a field is missing, so a recycled row never shows the previous vehicle's data.
 * Only rows in the unauthenticated state show the toAuthentication control. Its click opens
 * CarAuthenticationActivity and passes the whole record and its status.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.MebVehicleDto;
import com.welrania.qt.mvp.ui.activity.CarAuthenticationActivity;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.PlateColorUtils;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.TimeUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class CarManagerAdapter extends BaseAdapter<MebVehicleDto> {
    /**
     * Kept for image loading, plate colouring and starting activities. The click handler casts it
     * to Activity, so the adapter must be built with an Activity context or the click throws
     * ClassCastException.
     */
    private Context context;

    public CarManagerAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getItemLayout(int viewType, MebVehicleDto item) {
        // Every row uses this one layout, whatever the view type or item.
        return R.layout.item_car_manager_layout;
    }

    @Override
    protected void convert(final BaseViewHolder holder,final  MebVehicleDto item, int position) {
        ImageLoader.getInstance().loadImage(context,item.getPanorama(),(ImageView) holder.getView(R.id.img_car));
        // The empty-string branch clears text left in a recycled row.
        if(StringUtils.isNotEmpty(item.getPlate())){
            holder.setText(R.id.tv_car_plate,item.getPlate());
        }else {
            holder.setText(R.id.tv_car_plate,"");
        }

        // sysTime is a numeric string handed to Long.parseLong. A non-numeric value throws
        // NumberFormatException during binding, and only an empty value falls back to blank text.
        if(StringUtils.isNotEmpty(item.getSysTime())){
            holder.setText(R.id.tv_time, TimeUtils.formatDate(Long.parseLong(item.getSysTime())));
        }else {
            holder.setText(R.id.tv_time, "");
        }
        if(StringUtils.isNotEmpty(item.getOwenerName())){
            holder.setText(R.id.tv_name,"车主姓名: " + item.getOwenerName());
        }else {
            holder.setText(R.id.tv_name,"车主姓名:");
        }
        //车辆认证状态;0:未认证;1:认证中;2:已通过;3:未通过
        if("0".equals(item.getApprovalStatus())){
            holder.setVisible(R.id.toAuthentication,true);
            holder.setVisible(R.id.tv_status,false);
        }else if("1".equals(item.getApprovalStatus())){
            holder.setImageResource(R.id.tv_status,R.drawable.img_checking);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else if("2".equals(item.getApprovalStatus())){
            holder.setImageResource(R.id.tv_status,R.drawable.img_haspass);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else if("3".equals(item.getApprovalStatus())){
            holder.setImageResource(R.id.tv_status,R.drawable.img_nopass);
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,true);
        }else {
            holder.setVisible(R.id.toAuthentication,false);
            holder.setVisible(R.id.tv_status,false);
        }
        // The view is fetched directly because colouring needs the TextView itself. The colour is
        // applied after the plate text has been set.
        TextView textView = (TextView) holder.getView(R.id.tv_car_plate);
        PlateColorUtils.setPlateColor(context, item.getPlateColor(), textView);
        // The lambda captures this bind's item, and the listener is replaced on each rebind, so a
        // click always sends the record currently shown. The record goes in as an extra, so
        // MebVehicleDto must be Serializable or Parcelable for putExtra to accept it.
        holder.setOnClickListener(R.id.toAuthentication, v -> {
            Intent intent = new Intent(context, CarAuthenticationActivity.class);
            intent.putExtra("MebVehicleDto",item);
            intent.putExtra("approvalStatus",item.getApprovalStatus());
            me.jessyan.art.utils.ArtUtils.startActivity((Activity) context, intent);
        });
    }
}
