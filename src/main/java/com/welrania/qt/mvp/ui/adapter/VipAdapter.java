/*
 * Shows one VIP card background per row of item_vip_layout, chosen by position alone.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class VipAdapter extends BaseAdapter<String> {
	public VipAdapter(Context context) {
		super(context);
	}

	@Override
	protected void convert(BaseViewHolder holder, String s, int i) {
		// Positions 0 to 3 map to the four card images in order. Position 4 or higher sets no
		// background, and the string item itself is never read.
		if(i == 0){
			holder.setBackgroundRes(R.id.allLayout,R.drawable.img_vip_one);
		}else if( i == 1){
			holder.setBackgroundRes(R.id.allLayout,R.drawable.img_vip_two);
		}else if(i == 2){
			holder.setBackgroundRes(R.id.allLayout,R.drawable.img_vip_three);
		}else if(i == 3){
			holder.setBackgroundRes(R.id.allLayout,R.drawable.img_vip_four);
		}
	}

	@Override
	protected int getItemLayout(int i, String s) {
		return R.layout.item_vip_layout;
	}
}
