/*
 * Lets any plain View act as a refresh footer. The constructor tags the view so the static check
 * can recognise it later. getSpinnerStyle works out a style from the view's layout params and
 * caches it. The kernel hook passes one layout-param value on to the kernel. Every other callback
 * does nothing or returns a fixed value.
 */
package com.scwang.smartrefresh.layout.b;

import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class RefreshFooterWrapper implements com.scwang.smartrefresh.layout.api.RefreshFooter {

    private View a;
    /**
     * Cached spinner style; it stays null until getSpinnerStyle settles on one.
     */
    private SpinnerStyle b;

    // the wrapped view is marked with a fixed tag key
    public static boolean a(View view) {
        // True only if the view holds this exact string under that key, which only the constructor
        // sets; an unwrapped view gives false.
        return "TAG_REFRESH_FOOTER_WRAPPER".equals(view.getTag(994150968));
    }

    public RefreshFooterWrapper(View view) {
        this.a = view;
        this.a.setTag(994150968, "TAG_REFRESH_FOOTER_WRAPPER");
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int ... colors) { }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Once a style is cached it is returned as is, so later changes to the layout params are
        // not seen.
        if (b != null) {
            return b;
        }

        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.l) {
            // A style set in SmartRefreshLayout.l's field b takes priority; if that field is null,
            // b stays null and the height check below decides.
            b = ((SmartRefreshLayout.l)lp).b;
            if (b != null) {
                return b;
            }
        }
        // Example: a footer laid out with height 0 and no style in its params gets Scale; any
        // other height, or no params at all, gets Translate.
        if (lp != null && lp.height == 0) {
            return b = SpinnerStyle.Scale;
        }

        return b = SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return a;
    }

    @Override
    public void a(float percent, int offset, int height, int extendHeight) { }

    @Override
    public void a(float percent, int offset, int height) {}

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) { }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int extendHeight) {}

    @Override
    public int a(RefreshLayout refreshLayout, boolean isSuccess) {
        return 0;
    }

    @Override
    public void a(RefreshKernel refreshLayout, int height, int extendHeight) {
        // Only SmartRefreshLayout.l params pass anything on: their field a goes to the kernel's b.
        // Other params leave the kernel untouched.
        ViewGroup.LayoutParams lp = a.getLayoutParams();
        if (lp instanceof SmartRefreshLayout.l) {
            refreshLayout.b(((SmartRefreshLayout.l)lp).a);
        }
    }

    @Override
    public void b(float percent, int offset, int height, int extendHeight) {}

}
