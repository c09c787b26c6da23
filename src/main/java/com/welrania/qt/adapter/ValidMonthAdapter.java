/*
 * Shows each monthly-pass vehicle record as a row in item_valid_mouth_layout, with price, plate
 * and validity range. One click target lists the record's range names in a dialog, and the other
 * starts MouthNightOrderActivity carrying the record and fromPage 1. Only the layout and that
 * fromPage value differ from ExceedMonthAdapter.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.welrania.qt.mvp.model.entity.MonthVehicleRecordDto;
import com.welrania.qt.mvp.ui.activity.MouthNightOrderActivity;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.qt.mvp.ui.utils.SpanUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.ArtUtils;

public class ValidMonthAdapter extends UcAdapter<MonthVehicleRecordDto> {
    /**
     * Kept so the click handlers, which run later, can build the dialog and the Intent.
     */
    private Context context;

    public ValidMonthAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, final MonthVehicleRecordDto carListResp, int pos) {
        // The price text is ¥ followed by the money string, built through the span helper and then
        // set on tv_price.
        SpanUtils spanUtils5 = new SpanUtils();
        spanUtils5.a("¥");
        spanUtils5.a(carListResp.getMoney());
        spanUtils5.c(Color.parseColor("#FFFFFF"));
        spanUtils5.a(26, true);
        holder.setText(R.id.tv_price, spanUtils5.a());

        holder.setText(R.id.tv_car_plate, carListResp.getPlate());
        // The validity line joins the raw validTime and invalidTime strings with "至" (to).
        holder.setText(R.id.valid_time, "有效期：" + carListResp.getValidTime() + "至" + carListResp.getInvalidTime());
        holder.setOnClickListener(R.id.tvSeeMouth, v -> {
            // A rangeName of "A,B,C" gives three dialog entries; with no comma the dialog has a
            // single entry.
            String[] rang = carListResp.getRangeName().split(",");
            DialogUtils2.showListDialog(context, rang, (which, text) -> {
            });
        });
        holder.setOnClickListener(R.id.tvReTime, v -> {
            Intent intent = new Intent(context, MouthNightOrderActivity.class);
            // The record travels as the "dto" extra with fromPage 1, while ExceedMonthAdapter
            // sends 2.
            intent.putExtra("dto", carListResp);
            intent.putExtra("fromPage", 1);
            ArtUtils.startActivity(intent);
        });
    }

    @Override
    protected int getItemLayout(int type, MonthVehicleRecordDto o) {
        return R.layout.item_valid_mouth_layout;
    }
}
