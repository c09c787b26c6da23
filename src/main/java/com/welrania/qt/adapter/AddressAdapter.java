/*
 * Binds search-result addresses to rows of the item_seach_list layout. The place name goes to the
 * address view and the detail address goes to the city view, and each falls back to a fixed
 * failure message when empty.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.model.entity.AddressDto;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 搜索地点适配器
 * </pre>
 */

public class AddressAdapter extends UcAdapter<AddressDto> {
    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, AddressDto item, int position) {
        // Both views are written in every branch, so a row never shows text left over from an
        // earlier bind.
        if (CheckUtils.isNotEmpty(item.getName())) {
            holder.setText(R.id.address, item.getName());
        } else {
            holder.setText(R.id.address, "获取位置失败");
        }

        if (CheckUtils.isNotEmpty(item.getAddr())) {
            holder.setText(R.id.city, item.getAddr());
        } else {
            holder.setText(R.id.city, "获取详细地址失败");
        }
    }

    @Override
    protected int getLayoutId(int position, AddressDto obj) {
        return R.layout.item_seach_list;
    }
}
