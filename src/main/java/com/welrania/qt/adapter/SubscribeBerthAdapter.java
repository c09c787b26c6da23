/*
 * Fills reservable-berth rows in item_subscribe_car_layout with the name, address, free slow-slot
 * count, service price and per-hour stop price, and hides the distance and stop-price views.
 * Tapping the guide icon builds a LatLonPoint from the item's latitude and longitude strings and
 * starts navigation through NavigationUtils.navigateWithAmap.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 预约车位适配器
 * </pre>
 */

public class SubscribeBerthAdapter extends UcAdapter<SubscribeBerthBean> {
    private Context context;

    public SubscribeBerthAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, SubscribeBerthBean item, int position) {
        holder.setText(R.id.tv_name,item.getTitle());

        holder.setText(R.id.tv_adress,item.getAddress());

        holder.setText(R.id.tv_yes_num,item.getSlowEmptyNum());

        holder.setText(R.id.tv_service_cost,item.getServicePrice()+"元");

        holder.setText(R.id.tv_stop_cost,item.getStopPrice()+"元/小时");

        holder.setText(R.id.distance,item.getDistance());

        // The distance text is still written before the view is hidden, so the row holds this
        // item's distance even though it is not shown.
        holder.setVisible(R.id.distance,false);

        holder.setVisible(R.id.lly_stop_price,false);

        holder.setOnClickListener(R.id.img_guide,v -> {

            // Both coordinates are parsed at tap time with Double.parseDouble, which throws on a
            // null or non-numeric string. Latitude goes first, as the LatLonPoint constructor
            // takes it.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(item.getLatitude()),Double.parseDouble(item.getLongitude()));

            NavigationUtils.navigateWithAmap(context,point);

        });
    }

    @Override
    protected int getLayoutId(int position, SubscribeBerthBean obj) {
        return R.layout.item_subscribe_car_layout;
    }
}
