/*
 * Shows plain place-name strings in the timing-card search list, one string per row in the tvName
 * view.
 */
package com.welrania.qt.adapter;

import android.content.Context;

import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ucadapter.CommonViewHolder;
import com.welrania.qt.mvp.ui.utils.ucadapter.UcAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 购买计时卡搜索地点
 * </pre>
 */

public class CardSearchAdapter extends UcAdapter<String> {
    public CardSearchAdapter(Context context) {
        super(context);
    }

    @Override
    protected void convert(CommonViewHolder holder, String item, int position) {
        // A null or empty string is written as an empty string, so the row is cleared rather than
        // keeping older text.
        if (CheckUtils.isNotEmpty(item)) {
            holder.setText(R.id.tvName,item);
        }else{
            holder.setText(R.id.tvName,"");
        }
    }

    @Override
    protected int getLayoutId(int position, String obj) {
        return R.layout.item_buy_card_search_layout;
    }
}
