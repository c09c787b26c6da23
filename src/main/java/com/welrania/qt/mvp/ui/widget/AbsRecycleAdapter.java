/*
 * Minimal RecyclerView adapter: subclasses give a layout id per position, which doubles as the
 * view type and is inflated directly, and bind each item in convert. The holder VH looks child
 * views up on every call, with no caching.
 */
package com.welrania.qt.mvp.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单列表适配器：子类给出布局并在 convert 里绑定
 */
public abstract class AbsRecycleAdapter<T> extends RecyclerView.Adapter<AbsRecycleAdapter.VH> {

    private List<T> data = new ArrayList<>();

    public void setData(List<T> data) {
        // Keeps the caller's list itself rather than a copy, so outside changes show after the
        // next notify; it must not be null, since getItemCount calls size() on it.
        this.data = data;
        notifyDataSetChanged();
    }

    public abstract int getLayoutId(int position);

    public abstract void convert(VH holder, T item, int position);

    @Override
    public int getItemViewType(int position) {
        // The layout id serves as the view type, so onCreateViewHolder receives it back as
        // viewType.
        return getLayoutId(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        public VH(View itemView) {
            super(itemView);
        }

        /**
         * Runs findViewById on each call, and the view must be a TextView for the cast to succeed.
         */
        public void setText(int viewId, String text) {
            ((TextView) itemView.findViewById(viewId)).setText(text);
        }

        public void setImageResid(int viewId, int resId) {
            ((ImageView) itemView.findViewById(viewId)).setImageResource(resId);
        }
    }
}
