/*
 * Answers both boundary queries for a target view. If a delegate has been set, it answers both
 * queries alone. Otherwise ScrollBoundaryUtil is asked, using the last stored MotionEvent.
 */
package com.scwang.smartrefresh.layout.b;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

public class ScrollBoundaryDeciderAdapter implements ScrollBoundaryDecider {

    protected MotionEvent a;
    /**
     * When true, b(View) returns the negation of ScrollBoundaryUtil.c instead of calling
     * ScrollBoundaryUtil.a. The flag is ignored while a delegate is set.
     */
    protected boolean c;
    protected ScrollBoundaryDecider b;

    void a(ScrollBoundaryDecider delegate) {
        this.b = delegate;
    }

    /**
     * The event is kept until it is replaced; before the first call it is null, and null is what
     * the utility receives.
     */
    void a(MotionEvent event) {
        this.a = event;
    }

    public void a(boolean reverse) {
        this.c = reverse;
    }

    @Override
    public boolean a(View targetView) {
        if (b != null) {
            return b.a(targetView);
        }
        return com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil.b(targetView, a);
    }

    @Override
    public boolean b(View targetView) {
        if (b != null) {
            return b.b(targetView);
        } else if (c) {
            return !com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil.c(targetView, a);
        }
        return com.scwang.smartrefresh.layout.util.ScrollBoundaryUtil.a(targetView, a);
    }
}
