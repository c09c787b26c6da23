/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): OnLoadMoreListener. The layout calls
 * b(h_2); screens override b(h_2), b(RefreshLayout) or onLoadMore(h_2), so each form passes on to the next. */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface a_2 {

    default void b(h_2 refreshLayout) {
        b((RefreshLayout) refreshLayout);
    }

    default void b(RefreshLayout refreshLayout) {
        onLoadMore(refreshLayout);
    }

    default void onLoadMore(h_2 refreshLayout) { }
}
