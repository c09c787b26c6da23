package com.scwang.smartrefresh.layout.b;

import android.view.MotionEvent;
import android.view.View;

import com.scwang.smartrefresh.layout.a.i;

public class d_2 implements i {

    protected MotionEvent a;
    protected boolean c;
    protected i b;

    void a(i delegate) {
        this.b = delegate;
    }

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
        return com.scwang.smartrefresh.layout.e.d_2.b(targetView, a);
    }

    @Override
    public boolean b(View targetView) {
        if (b != null) {
            return b.b(targetView);
        } else if (c) {
            return !com.scwang.smartrefresh.layout.e.d_2.c(targetView, a);
        }
        return com.scwang.smartrefresh.layout.e.d_2.a(targetView, a);
    }
}
