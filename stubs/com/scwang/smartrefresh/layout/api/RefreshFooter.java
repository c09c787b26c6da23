/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshFooter. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface RefreshFooter extends RefreshInternal {

    /** Pulled up: percent of the height, offset, height, extra drag height. */
    default void a(float percent, int offset, int height, int extendHeight) { }

    /** Released while pulled up: same arguments. */
    default void b(float percent, int offset, int height, int extendHeight) { }
}
