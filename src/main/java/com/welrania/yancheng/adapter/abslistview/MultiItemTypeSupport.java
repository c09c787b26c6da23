/*
 * Lets an adapter pick a row layout and view type for each item.
 */
package com.welrania.yancheng.adapter.abslistview;

/**
 * 多item链接口
 *
 * @param <T>
 */
public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType, T bean);

    int getViewTypeCount();

    int getItemViewType(int postion, T t);
}
