/*
 * ViewHolder that adds nothing of its own: it behaves exactly like CommonViewHolder, caching child
 * views by id.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.view.View;

/**
 * BaseAdapter 使用的 ViewHolder，方法同 CommonViewHolder
 */
public class BaseViewHolder extends CommonViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
