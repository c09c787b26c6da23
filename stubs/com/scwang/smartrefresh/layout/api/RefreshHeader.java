/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshHeader. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshHeader extends RefreshInternal {

    /** Pulled down: percent of the height, offset, height, max drag height. */
    default void c(float percent, int offset, int height, int maxDragHeight) { }

    /** Released while pulled down: same arguments. */
    default void d(float percent, int offset, int height, int maxDragHeight) { }
}
