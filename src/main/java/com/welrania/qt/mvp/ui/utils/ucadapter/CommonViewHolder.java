/*
 * RecyclerView ViewHolder that finds each child view by id once and keeps it in a per-holder
 * cache, so later binds of a recycled row skip findViewById. Every setter resolves its target
 * through getView, changes one property and returns the holder, so calls can be chained inside an
 * adapter's convert.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用 ViewHolder，按 id 缓存子控件
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache for this row only; a null lookup result is stored too, but it reads as a
     * miss next time, so the lookup is retried.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type the caller expects is not checked here, so a wrong type fails
        // with ClassCastException where the result is used.
        return (T) view;
    }

    public CommonViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view also gives up its space in the layout.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public CommonViewHolder setBackgroundRes(int viewId, int resId) {
        return setBackgroundResource(viewId, resId);
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setTextSize(int viewId, int sp) {
        TextView view = getView(viewId);
        // The size is in scaled pixels, so it follows the user's font scale setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /**
     * colorRes 为颜色资源 id（调用处都传 R.color.*）
     */
    public CommonViewHolder setTextColor(int viewId, int colorRes) {
        return setTextColorRes(viewId, colorRes);
    }

    public CommonViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        // The colour resource id is resolved to an actual colour through the row's own context
        // before it is applied.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }
}
