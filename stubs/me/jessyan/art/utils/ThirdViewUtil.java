/*
 * Stand-in for the MVPArt framework: ThirdViewUtil, a hook to make views of other libraries while a layout
 * is inflated. This app uses none, so the default inflation is kept (null).
 */
package me.jessyan.art.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ThirdViewUtil {
    private ThirdViewUtil() {
    }

    public static View createView(String name, Context context, AttributeSet attrs) {
        return null;
    }
}
