/*
 * Lists monthly-vehicle applications with plate, submit time and an approval badge, and offers two
 * row actions: resubmitting through MouthCarAuthActivity and deleting through a listener supplied
 * by the caller. The approval status decides which of the badge, the resubmit button and the
 * delete button are visible.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;

import com.welrania.qt.mvp.model.entity.MonthVehicleApplyDto;
import com.welrania.qt.mvp.ui.activity.MouthCarAuthActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

public class MonthVehicleApplyAdapter extends UcAdapter<MonthVehicleApplyDto> {

    private Context context;
    /**
     * May be null; delete taps are then ignored.
     */
    private OnDeleteListener listener;

    public MonthVehicleApplyAdapter(Context context,OnDeleteListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void convert(CommonViewHolder holder, MonthVehicleApplyDto obj, int position) {
        if (CheckUtils.isNotEmpty(obj.getPlate())) {
            holder.setText(R.id.tv_car_plate, obj.getPlate());
        } else {
            holder.setText(R.id.tv_car_plate, "");
        }
        if (CheckUtils.isNotEmpty(obj.getApplicationTime())) {
            holder.setText(R.id.tv_time, "提交时间: " + obj.getApplicationTime());
        } else {
            holder.setText(R.id.tv_time, "");
        }
        // Visibility by status: "0" shows resubmit and delete without a badge; "1" shows the
        // in-review badge and delete; "2" shows only the approved badge; "3" shows the rejected
        // badge with resubmit and delete; any other value hides all three.
        if ("0".equals(obj.getApprovalStatus())) {
            holder.setVisible(R.id.tv_status, false);
            holder.setVisible(R.id.tvReSubmit,true);
            holder.setVisible(R.id.imgDelete,true);
        } else if ("1".equals(obj.getApprovalStatus())) {//审核中
            holder.setImageResource(R.id.tv_status, R.drawable.mouth_auth_ing);
            holder.setVisible(R.id.tv_status, true);
            holder.setVisible(R.id.tvReSubmit,false);
            holder.setVisible(R.id.imgDelete,true);
        } else if ("2".equals(obj.getApprovalStatus())) {//已认证
            holder.setImageResource(R.id.tv_status, R.drawable.mouth_alreay_auth);
            holder.setVisible(R.id.tv_status, true);
            holder.setVisible(R.id.tvReSubmit,false);
            holder.setVisible(R.id.imgDelete,false);
        } else if ("3".equals(obj.getApprovalStatus())) { //未通过
            holder.setImageResource(R.id.tv_status, R.drawable.mouth_fail);
            holder.setVisible(R.id.tv_status, true);
            holder.setVisible(R.id.tvReSubmit,true);
            holder.setVisible(R.id.imgDelete,true);
        }else{
            holder.setVisible(R.id.tv_status, false);
            holder.setVisible(R.id.tvReSubmit,false);
            holder.setVisible(R.id.imgDelete,false);
        }
        holder.setOnClickListener(R.id.tvReSubmit,view->{
            Intent intent = new Intent(context, MouthCarAuthActivity.class);
            // The whole DTO is passed as the "dto" extra, which requires it to be Serializable or
            // Parcelable. The activity is started through ArtUtils rather than the stored context.
            intent.putExtra("dto",obj);
            me.jessyan.art.utils.ArtUtils.startActivity(intent);

        });
        holder.setOnClickListener(R.id.imgDelete,view->{
            if(listener != null) {
                // The listener gets the row's DTO and does the deletion itself.
                listener.onDelete(obj);
            }
        });

    }

    @Override
    protected int getItemLayout(int position, MonthVehicleApplyDto obj) {
        return R.layout.item_mouth_car_manager_layout;
    }

    /**
     * Implemented by the adapter's owner to act on a row's delete tap.
     */
    public interface OnDeleteListener{
        void onDelete(MonthVehicleApplyDto dto);
    }



}
