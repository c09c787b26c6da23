/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): the layout's state. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
