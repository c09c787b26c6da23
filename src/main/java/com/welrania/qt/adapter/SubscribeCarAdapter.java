/*
 * Lists SubscribePilesBean sites with name, address, free count and two prices, and hides the
 * stop-price row on every item. Each row's guide icon starts navigation through
 * NavigationUtils.navigateWithAmap toward that site's coordinates.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.welrania.qt.mvp.temp.SubscribePilesBean;
import com.welrania.qt.mvp.ui.utils.NavigationUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.yancheng.R;

public class SubscribeCarAdapter extends UcAdapter<SubscribePilesBean> {

    private Context context;

    public SubscribeCarAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getLayoutId(int position, SubscribePilesBean record) {
        return R.layout.item_subscribe_car_layout;
    }

    @Override
    protected void convert(CommonViewHolder holder, SubscribePilesBean subscribePilesBean,
                           int position) {
        holder.setText(R.id.tv_name,subscribePilesBean.getTitle());
        holder.setText(R.id.tv_adress,subscribePilesBean.getAddress());
        holder.setText(R.id.tv_yes_num,subscribePilesBean.getFastEmptyNum());
        holder.setText(R.id.tv_service_cost,subscribePilesBean.getPrice());
        // The service price gets a per-hour unit appended, while the price in tv_service_cost is
        // shown as given.
        holder.setText(R.id.tv_stop_cost,subscribePilesBean.getServicePrice()+"元/小时");
        holder.setVisible(R.id.lly_stop_price,false);
        holder.setOnClickListener(R.id.img_guide,view -> {
            // Coordinates are parsed only when the icon is tapped, latitude first as LatLonPoint
            // expects. A null or non-numeric value therefore throws from Double.parseDouble at
            // that moment, not while binding.
            LatLonPoint point = new LatLonPoint(Double.parseDouble(subscribePilesBean.getLatitude()),
                    Double.parseDouble(subscribePilesBean.getLongitude()));
            NavigationUtils.navigateWithAmap(context, point);
        });

    }

}
