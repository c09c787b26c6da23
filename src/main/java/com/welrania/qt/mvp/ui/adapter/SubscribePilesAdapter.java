/*
 * Uses the same row layout as SubscribeBerthAdapter, but for charging piles: name, address, free
 * fast-slot count and prices, with the stop-price block hidden and a guide icon that navigates to
 * the pile.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.R;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class SubscribePilesAdapter extends BaseAdapter<SubscribePilesBean> {
    private Context context;

    public SubscribePilesAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId(int position, SubscribePilesBean obj) {
        return R.layout.item_subscribe_car_layout;
    }

    @Override
    protected void bindView(BaseViewHolder holder, SubscribePilesBean item, int position) {
        holder.setText(R.id.tv_name, item.getTitle());
        holder.setText(R.id.tv_adress, item.getAddress());
        holder.setText(R.id.tv_yes_num, item.getFastEmptyNum());
        // tv_service_cost shows the price with no unit added, while tv_stop_cost shows the service
        // price with the per-hour suffix.
        holder.setText(R.id.tv_service_cost, item.getPrice());
        holder.setText(R.id.tv_stop_cost, item.getServicePrice() + "元/小时");
        holder.setVisible(R.id.lly_stop_price, false);
        // 导航
        holder.setOnClickListener(R.id.img_guide, view -> {
            // The tap handler captures item and parses latitude first, then longitude, to build
            // the LatLonPoint.
            LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(item.getLatitude()),
                    Double.parseDouble(item.getLongitude()));
            NavigationUtils.navigate(context, latLonPoint);
        });
    }
}
