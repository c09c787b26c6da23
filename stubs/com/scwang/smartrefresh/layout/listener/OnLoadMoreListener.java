/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): the load-more listener, called when the
 * list is pulled up at its end while load more is enabled. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
