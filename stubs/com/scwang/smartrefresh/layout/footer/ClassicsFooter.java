/* Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served by any registry): a small progress
 * circle shown below the content while loading more. a(SpinnerStyle) sets how it moves. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends FrameLayout implements RefreshFooter {

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(0, size / 2, 0, size / 2);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    public void a(SpinnerStyle style) {
        spinnerStyle = style;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }
}
