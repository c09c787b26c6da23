/*
 * Receives item taps and long presses, with the parent, the row view, the item and its position.
 */
package com.welrania.yancheng.adapter.recyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * 适配器点击接口回调
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T bean, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T bean, int position);
}
