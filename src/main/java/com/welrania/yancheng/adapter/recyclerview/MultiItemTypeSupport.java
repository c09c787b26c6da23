/*
 * Maps each item to a view type, and each type to a layout.
 */
package com.welrania.yancheng.adapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int postion, T t);
}
