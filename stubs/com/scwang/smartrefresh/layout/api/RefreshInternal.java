/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): what headers (RefreshHeader) and footers (RefreshFooter)
 * share. The callbacks do nothing unless a header or footer overrides them. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Theme colours. */
    default void setPrimaryColors(int... colors) { }

    /** Whether it follows horizontal drags. */
    default boolean a() { return false; }

    /** Horizontal drag: percent of the width, offset, width. */
    default void a(float percent, int offset, int width) { }

    /** Added to a layout: kernel, its height, the extra drag height. */
    default void a(RefreshKernel kernel, int height, int extendHeight) { }

    /** A refresh or load more starts. */
    default void a(RefreshLayout layout, int height, int extendHeight) { }

    /** The layout moved from oldState to newState. */
    default void a(RefreshLayout layout, RefreshState oldState, RefreshState newState) { }

    /** The refresh or load more ended; returns how many ms to keep showing. */
    default int a(RefreshLayout layout, boolean success) { return 0; }
}
