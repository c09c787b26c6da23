/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): ScrollBoundaryDecider. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import android.view.View;

public interface ScrollBoundaryDecider {

    /** The content is at its top, so a pull down may refresh. */
    boolean a(View content);

    /** The content is at its bottom, so a pull up may load more. */
    boolean b(View content);
}
