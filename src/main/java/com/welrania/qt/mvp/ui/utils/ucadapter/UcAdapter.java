/*
 * Generic RecyclerView adapter that keeps its items in dataList, picks a layout per item and
 * leaves binding to subclasses through convert. The layout id from getLayoutId is used as the view
 * type, and onCreateViewHolder inflates that id directly, so a subclass must return a real layout
 * resource; items sharing a layout share recycled holders. Each bind wires the optional click and
 * long-click listeners to the whole row before convert runs.
 */
package com.welrania.qt.mvp.ui.utils.ucadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：子类给出条目布局（getLayoutId 或 getItemLayout，覆写其一）并在 convert 里绑定数据
 */
public abstract class UcAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    /**
     * setData replaces this list outright, while addData and removeItem change it in place.
     */
    public List<T> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public UcAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        // Copies the caller's list, so later changes to it don't reach the adapter; null becomes
        // an empty list.
        dataList = data != null ? new ArrayList<>(data) : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        setData(data);
    }

    public void replaceData(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        if (data != null) {
            dataList.addAll(data);
        }
        // The whole list is refreshed even when data is null or empty.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // position must be within 0..size-1, or List.remove throws IndexOutOfBoundsException.
        dataList.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    protected int getLayoutId(int position, T item) {
        // By default this delegates to getItemLayout, which returns 0, so a subclass must override
        // one of the two; otherwise 0 becomes the view type and is inflated as a layout id.
        return getItemLayout(position, item);
    }

    protected int getItemLayout(int position, T item) {
        return 0;
    }

    protected abstract void convert(CommonViewHolder holder, T item, int position);

    /**
     * Hook for subclasses to return their own CommonViewHolder subtype, such as BaseViewHolder.
     */
    protected CommonViewHolder createViewHolder(View itemView) {
        return new CommonViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: an item whose layout is R.layout.x yields view type R.layout.x, which comes
        // back as viewType in onCreateViewHolder.
        return getLayoutId(position, dataList.get(position));
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id; attachToRoot false leaves adding the row to RecyclerView.
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        T item = dataList.get(position);
        if (onItemClickListener != null) {
            // The lambda captures this bind's item and position, and the next bind of this holder
            // replaces it.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, item, position));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(v, item, position);
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        // convert runs after the listeners are set, so it can replace them on any child or on the
        // row.
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, Object data, int position);
    }
}
