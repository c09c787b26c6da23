/*
 * Fills item_subscribe_car_layout rows for berths with name, address, free slow-slot count, and
 * service and parking prices with unit suffixes. It hides the distance and stop-price views and
 * starts navigation to the berth's coordinates when the guide icon is tapped.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.SubscribeBerthBean;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class SubscribeBerthAdapter extends BaseAdapter<SubscribeBerthBean> {
    private Context context;

    public SubscribeBerthAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, SubscribeBerthBean obj) {
        return R.layout.item_subscribe_car_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SubscribeBerthBean item, int position) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_adress, item.getAddress());
        holder.setText(R.id.tv_yes_num, item.getSlowEmptyNum());
        holder.setText(R.id.tv_service_cost, item.getServicePrice() + "元");
        holder.setText(R.id.tv_stop_cost, item.getStopPrice() + "元/小时");
        holder.setText(R.id.distance, item.getDistance());
        // The distance text is written and then hidden in the same bind, so it never shows in this
        // list.
        holder.setVisible(R.id.distance, false);
        holder.setVisible(R.id.lly_stop_price, false);
        // 导航
        holder.setOnClickListener(R.id.img_guide, view -> {
            // Latitude and longitude are parsed on each tap rather than at bind time, so a value
            // Double.parseDouble cannot read throws only when the icon is pressed.
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(item.getLatitude()),
                    Double.parseDouble(item.getLongitude()));
            NavigationUtils.navigate(context, latLonPoint);
        });
    }
}
