/* Stand-in for com.gyf.barlibrary.ImmersionBar (not served by any registry): collects status bar settings
 * for an activity's window and applies them on init(): status bar colour, dark or light status bar icons,
 * whether the content keeps clear of the system bars, hidden bars, and a title bar view moved down by the
 * status bar height. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class ImmersionBar {

    private final Activity activity;
    private Integer statusBarColor;
    private Boolean fitsSystemWindows;
    private boolean darkFont;
    private BarHide barHide;
    private View titleBar;
    private boolean titleBarMargin;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** colorRes: a colour resource. */
    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    /** alpha darkens the bar where dark icons are not available; API 23 and up always have them. */
    public ImmersionBar statusBarDarkFont(boolean dark, float alpha) {
        return statusBarDarkFont(dark);
    }

    /** The view with this id gets the status bar height added to its top padding. */
    public ImmersionBar titleBar(int viewId) {
        titleBar = activity.findViewById(viewId);
        titleBarMargin = false;
        return this;
    }

    /** The view gets the status bar height added to its top margin. */
    public ImmersionBar titleBarMarginTop(View view) {
        titleBar = view;
        titleBarMargin = true;
        return this;
    }

    public ImmersionBar hideBar(BarHide hide) {
        barHide = hide;
        return this;
    }

    /** Back to the defaults: no colour, light icons, nothing hidden, no title bar. */
    public ImmersionBar reset() {
        statusBarColor = null;
        fitsSystemWindows = null;
        darkFont = false;
        barHide = null;
        titleBar = null;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (barHide == BarHide.FLAG_HIDE_BAR) {
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (titleBar != null) {
            // the title bar reaches under the status bar, so the content is laid out from the top
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int height = statusBarHeight();
            if (titleBarMargin) {
                ((ViewGroup.MarginLayoutParams) titleBar.getLayoutParams()).topMargin += height;
                titleBar.requestLayout();
            } else {
                titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
            titleBar = null; // moved once, even if init() runs again
        }
        decor.setSystemUiVisibility(flags);
        if (statusBarColor != null) {
            window.setStatusBarColor(statusBarColor);
        }
        if (fitsSystemWindows != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            }
        }
    }

    /** Nothing is kept per activity, so nothing is released. */
    public void destroy() {
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
