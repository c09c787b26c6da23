/*
 * Fills a service-outlet row of include_website_info_layout with the outlet's name, address,
 * working hours and service content, hides the distance view and fixes the text sizes.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.NetworkPageDto;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class WebsiteServiceAdapter extends BaseAdapter<NetworkPageDto> {
	private Context context;
	public WebsiteServiceAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void convert(BaseViewHolder holder, NetworkPageDto data, final int position) {
		holder.setText(R.id.car_name,data.getName());
		holder.setText(R.id.tv_adress,data.getAddress());
		holder.setVisible(R.id.distance,false);
		holder.setVisible(R.id.distance,false);
		holder.setTextSize(R.id.car_name,16);
		holder.setTextSize(R.id.tv_adress,14);
		// Newlines in the working hours become commas, so "9:00-12:00\n14:00-18:00" shows as
		// "9:00-12:00,14:00-18:00". getWorkTime must not return null, since replaceAll is called
		// on it directly.
		holder.setText(R.id.tv_work_time,"工作时间:" + data.getWorkTime().replaceAll("\\\n",","));
		holder.setText(R.id.tv_service_content,"服务内容:" + data.getWorkContent());
		holder.setTextSize(R.id.tv_work_time,14);
		holder.setTextSize(R.id.tv_service_content,14);
	}

	@Override
	protected int getItemLayout(int i, NetworkPageDto networkPageDto) {
		return R.layout.include_website_info_layout;
	}
}
