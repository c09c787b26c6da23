/*
 * Binds selectable options in a recycler list. Each row shows the option's mName and one of two
 * selection drawables, chosen by isChecked().
 */
package com.welrania.qt.adapter;

import com.welrania.qt.mvp.temp.SelectItemBeam;
import com.welrania.qt.mvp.ui.widget.AbsRecycleAdapter;
import com.welrania.yancheng.R;

/**
 * <pre>
 *     desc   : 选择项适配器
 * </pre>
 */

public class SelectItemAdapter extends AbsRecycleAdapter<SelectItemBeam> {

    @Override
    public void convert(VH holder, SelectItemBeam selectItemBeam, int position) {
        holder.setText(R.id.tv_weeks,selectItemBeam.mName);

        // The drawable is chosen again from isChecked on each bind, so a changed flag shows once
        // the row is rebound.
        holder.setImageResid(R.id.img_select,selectItemBeam.isChecked()?R.drawable.img_xz:R.drawable.img_wxz);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_select_layout;
    }
}
