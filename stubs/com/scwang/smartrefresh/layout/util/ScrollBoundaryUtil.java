/* Stand-in for SmartRefreshLayout 1.x (not served by any registry): ScrollBoundaryUtil. A view counts as
 * scrollable in a direction if it or any visible view inside it can scroll that way; the touch event is not
 * needed for that. */
package com.scwang.smartrefresh.layout.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ScrollBoundaryUtil {

    /** Can load more: the content is scrolled to its bottom and is longer than the layout. */
    public static boolean a(View content, MotionEvent event) {
        return !c(content, event) && scrolls(content, -1);
    }

    /** Can refresh: the content cannot scroll further up. */
    public static boolean b(View content, MotionEvent event) {
        return !scrolls(content, -1);
    }

    /** The content can still scroll down. */
    public static boolean c(View content, MotionEvent event) {
        return scrolls(content, 1);
    }

    private static boolean scrolls(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int k = 0; k < group.getChildCount(); k++) {
                View child = group.getChildAt(k);
                if (child.getVisibility() == View.VISIBLE && scrolls(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
