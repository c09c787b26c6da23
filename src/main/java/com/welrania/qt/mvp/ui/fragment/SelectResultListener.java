/*
 * Receives the checked names joined by commas, or an empty string.
 */
package com.welrania.qt.mvp.ui.fragment;

/**
 * SelectItemFragment 的选择结果
 */
public interface SelectResultListener {
    void onItemsSelected(String value);
}
