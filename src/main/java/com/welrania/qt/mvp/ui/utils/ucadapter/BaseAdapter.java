/*
 * Adapter base that creates BaseViewHolder rows and passes binding on through two overridable
 * hooks. The final convert casts the holder and calls bindView, which by default calls
 * convert(BaseViewHolder, ...). Subclasses override one of these two hooks.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.content.Context;
import android.view.View;

/**
 * 使用 BaseViewHolder 的 UcAdapter：子类覆写 bindView 或 convert(BaseViewHolder, ...) 其一
 */
public abstract class BaseAdapter<T> extends UcAdapter<T> {

    public BaseAdapter(Context context) {
        super(context);
    }

    @Override
    protected CommonViewHolder createViewHolder(View itemView) {
        return new BaseViewHolder(itemView);
    }

    @Override
    protected final void convert(CommonViewHolder holder, T item, int position) {
        // The cast holds only for holders made by createViewHolder above.
        bindView((BaseViewHolder) holder, item, position);
    }

    protected void bindView(BaseViewHolder holder, T item, int position) {
        // The holder's static type is BaseViewHolder, so this picks the BaseViewHolder overload,
        // not the final one, and no loop occurs.
        convert(holder, item, position);
    }

    protected void convert(BaseViewHolder holder, T item, int position) {
    }
}
