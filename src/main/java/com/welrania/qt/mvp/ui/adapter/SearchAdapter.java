/*
 * Fills item_seach_list rows from AddressDto values, putting the name into the address view and
 * the addr field into the city view.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.content.Context;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.qt.mvp.ui.utils.StringUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseAdapter;
import com.welrania.qt.mvp.ui.utils.ucadapter.BaseViewHolder;

public class SearchAdapter extends BaseAdapter<AddressDto> {
    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId(int position, AddressDto obj) {
        return R.layout.item_seach_list;
    }

    @Override
    protected void bindView(BaseViewHolder holder, AddressDto dto, int position) {
        // Each field has its own fallback text, so a row with an empty name or address still shows
        // a message instead of a blank.
        if (StringUtils.isNotEmpty(dto.getName())) {
            holder.setText(R.id.address, dto.getName());
        } else {
            holder.setText(R.id.address, "获取位置失败");
        }
        if (StringUtils.isNotEmpty(dto.getAddr())) {
            holder.setText(R.id.city, dto.getAddr());
        } else {
            holder.setText(R.id.city, "获取详细地址失败");
        }
    }
}
