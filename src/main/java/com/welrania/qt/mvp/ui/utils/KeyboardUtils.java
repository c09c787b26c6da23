/*
 * Detects and hides the soft keyboard. isKeyboardOpen counts the keyboard as open when the part of
 * the content root hidden below the visible window frame is at least a threshold, 200 pixels by
 * default.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

public final class KeyboardUtils {

    public static boolean isKeyboardOpen(Activity activity, int threshold) {
        return getKeyboardHeight(activity) >= threshold;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        View currentFocus = activity.getCurrentFocus();
        // Without a focused view, a new View gives the call something to take a window token from.
        if (currentFocus == null) {
            currentFocus = new View(activity);
        }
        imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public static boolean isKeyboardOpen(Activity activity) {
        return isKeyboardOpen(activity, 200);
    }

    private static int getKeyboardHeight(Activity activity) {
        // 获取内容根布局
        FrameLayout content = activity.findViewById(android.R.id.content);
        View rootView = content.getChildAt(0);

        // 获取当前可见区域
        Rect r = new Rect();
        // Example: a root bottom of 1920 and a visible frame bottom of 1100 give 820, which counts
        // as open; with no keyboard shown the difference is near 0.
        rootView.getWindowVisibleDisplayFrame(r);

        // 被遮挡的高度
        return rootView.getBottom() - r.bottom;
    }
}
