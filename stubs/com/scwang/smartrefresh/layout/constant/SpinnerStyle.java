/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header or footer moves. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves with the content: the content shifts by the header/footer height while it shows. */
    Translate,
    /** Stays in place over the content. */
    Scale
}
