/*
 * Lets any plain View act as a refresh header and mirrors the footer wrapper with its own tag key.
 * It differs in two ways: a MATCH_PARENT height selects Scale, and the kernel hook calls the
 * kernel's a instead of b. The style is worked out once from the layout params and then cached.
 * The drag, state, finish and c/d callbacks do nothing, a(RefreshLayout, boolean) returns 0 and
 * a() returns false.
 */
package com.scwang.smartrefresh.layout.b;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshHeaderWrapper implements RefreshHeader {

    private View a;
    /**
     * Cached spinner style; it stays null until the first call to getSpinnerStyle.
     */
    private SpinnerStyle b;

    // the wrapped view is marked with a fixed tag key
    public static boolean a(View view) {
        // True only for a view tagged by this class's constructor. A view tagged by the footer
        // wrapper uses a different key and gives false.
        return "TAG_REFRESH_HEADER_WRAPPER".equals(view.getTag(-203643606));
    }

    public RefreshHeaderWrapper(View view) {
        this.a = view;
        this.a.setTag(-203643606, "TAG_REFRESH_HEADER_WRAPPER");
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) { }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // The first style found is kept for good, so later layout-param changes are ignored.
        if (b != null) {
            return b;
        }

        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.l) {
            // A non-null field b on SmartRefreshLayout.l params is used directly; a null one falls
            // through to the height test.
            b = ((SmartRefreshLayout.l)lp).b;
            if (b != null) {
                return b;
            }
        }
        // Example: a header with layout height MATCH_PARENT and no style in its params becomes
        // Scale; a fixed or wrap_content height becomes Translate.
        if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            return b = SpinnerStyle.Scale;
        }

        return b = SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return a;
    }

    @Override
    public void a(RefreshKernel refreshLayout, int height, int maxDragHeight) {
        // Nothing is passed on unless the params are SmartRefreshLayout.l; then their field a goes
        // to the kernel's a.
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.l) {
            refreshLayout.a(((SmartRefreshLayout.l)lp).a);
        }
    }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int extendHeight) {}

    @Override
    public void a(float percent, int offset, int height) { }

    @Override
    public void c(float percent, int offset, int height, int maxDragHeight) { }

    @Override
    public void d(float percent, int offset, int height, int maxDragHeight) { }

    @Override
    public void a(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) { }

    @Override
    public int a(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public boolean a() {
        return false;
    }
}
