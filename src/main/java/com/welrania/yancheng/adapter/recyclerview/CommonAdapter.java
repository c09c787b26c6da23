/*
 * Feeds list items to a RecyclerView with one row layout. onCreateViewHolder inflates a holder and
 * attaches its click and long-click handlers, and onBindViewHolder passes the holder and item to
 * convert. The optional listener gets the item under the row when it is pressed.
 */
package com.welrania.yancheng.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.welrania.yancheng.adapter.ViewHolder;

import java.util.List;

/**
 * RecyclerView adapter over a list, one layout for every row; subclasses fill a row in convert.
 * The list is held, not copied, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = ViewHolder.get(mContext, parent, mLayoutId);
        // Handlers are attached once per holder, not per bind, and look up the listener at click
        // time, so setOnItemClickListener works even after rows exist.
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read when clicked rather than captured at creation, because
                    // a holder is rebound to other items as it scrolls.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // With no listener the long click is not consumed.
                return false;
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
