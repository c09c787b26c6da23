/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): OnRefreshListener. The layout calls
 * a(h_2); screens override a(h_2), a(RefreshLayout) or onRefresh(h_2), so each form passes on to the next. */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface c_2 {

    default void a(h_2 refreshLayout) {
        a((RefreshLayout) refreshLayout);
    }

    default void a(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    default void onRefresh(h_2 refreshLayout) { }
}
