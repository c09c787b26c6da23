/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): the plain-named RefreshLayout, with the
 * members of the obfuscated one (h_2). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.a.h_2;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout extends h_2 {

    void finishRefresh();

    void finishLoadMore();

    void setOnRefreshListener(OnRefreshListener listener);
}
