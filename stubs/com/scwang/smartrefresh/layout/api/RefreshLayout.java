/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): RefreshLayout as the screens call it. */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    ViewGroup getLayout();

    void finishRefresh();

    void finishLoadMore();

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh after delayed ms, calling the refresh listener. */
    void autoRefresh(int delayed);

    void setEnableLoadMore(boolean enabled);

    /** Whether the content moves down below the header while refreshing (else the header covers it). */
    void setEnableHeaderTranslationContent(boolean enabled);

    boolean isRefreshing();
}
