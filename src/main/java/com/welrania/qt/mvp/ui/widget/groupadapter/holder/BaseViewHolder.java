/*
 * Row holder for GroupedRecyclerViewAdapter; setText finds a TextView by id inside the row and
 * returns the holder so calls chain.
 */
package com.welrania.qt.mvp.ui.widget.groupadapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
        return this;
    }
}
