/*
 * A plain ListView adapter for point-of-interest results. setLocations replaces the backing list
 * and tells an optional listener whether the list is empty. getView binds each LocationBean's
 * title and content to a recycled row, and the holder kept in each row's tag avoids repeated
 * findViewById calls.
 */
package com.welrania.qt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.map.LocationBean;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 数据适配器
 * </pre>
 */

public class LocationAdapter extends BaseAdapter {
    private List<LocationBean> locations = new ArrayList<>();

    private Context context;

    private LocationListener listener;

    /**
     * Caches the two text views of one row and is attached to that row view as its tag.
     */
    private class LocationViewHolder {
        public TextView titleView;
        public TextView addressView;
    }

    public LocationAdapter(Context context) {
        this.context = context;
    }

    public void setLocations(List<LocationBean> locations) {
        // The caller's list is stored by reference, not copied. The listener fires on every call,
        // so onEmpty or onNotEmpty is reported each time data is set.
        this.locations = locations;
        if (locations.size() > 0) {
            if (listener != null)
                listener.onNotEmpty();
        } else {
            if (listener != null)
                listener.onEmpty();
        }
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the location when
        // the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag. Otherwise the holder is read back from the tag.
        if (convertView == null) {
            holder = new LocationViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.app_list_item_poi, null);
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.addressView = convertView.findViewById(R.id.tv_address);
            convertView.setTag(holder);
        } else {
            holder = (LocationViewHolder) convertView.getTag();
        }

        LocationBean bean = (LocationBean) getItem(position);

        // The title is checked with isNotBlank and a missing title is blanked. The address uses
        // isNotEmpty, and a missing address shows the failure text instead.
        if (CheckUtils.isNotBlank(bean.getTitle())) {
            holder.titleView.setText(bean.getTitle());
        } else {
            holder.titleView.setText("");
        }

        if (CheckUtils.isNotEmpty(bean.getContent())) {
            holder.addressView.setText(bean.getContent());
        } else {
            holder.addressView.setText("获取详细地址失败");
        }
        return convertView;
    }

    public void setListener(LocationListener listener) {
        this.listener = listener;
    }

    public interface LocationListener {
        void onEmpty();
        void onNotEmpty();
    }
}
