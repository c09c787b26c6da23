/*
 * Static helpers for Android UI and package queries. setStatusBarLightMode tries
 * setMiuiStatusBarDarkIcon, then setFlymeStatusBarDarkIcon, and falls back to the platform
 * light-status-bar flag only if both fail. The first two reach vendor window flags through
 * reflection and return true on success. The version helpers go through getVersionNameByPackage
 * and getVersionCodeByPackage, which share isEmpty to reject blank package names and return fixed
 * fallbacks instead of throwing. The other methods stand alone: status bar height, compound
 * drawables on a TextView and view id generation.
 */
package com.welrania.qt.mvp.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

public class AndroidUtils {

    /**
     * Returns true only when both reflected fields exist and the changed params were applied. Any
     * reflection failure is swallowed and yields false, which lets setStatusBarLightMode move on
     * to the next approach.
     */
    public static boolean setFlymeStatusBarDarkIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static field, so it is read with a null receiver, while the
                // flags word belongs to this window's params instance and is read from it.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the field only changes the local params object; setAttributes is what
                // pushes the change to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * Reads the dark-mode flag from a class loaded by name and calls setExtraFlags on the window's
     * runtime class by reflection. If the class, field or method is absent, the exception is
     * swallowed and false is returned.
     */
    public static boolean setMiuiStatusBarDarkIcon(Window window, boolean toDarkMode) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // Both calls pass the flag as the second argument and differ only in the first:
                // the flag itself turns dark icons on, 0 turns them off.
                if (toDarkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 获得状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Requires an Activity context, because it casts to Activity to reach the window. Returns
     * false below KitKat, or when none of the three approaches applies, for example on API 21 when
     * neither vendor hook succeeds.
     */
    public static boolean setStatusBarLightMode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean result = false;
            Window window = ((Activity) context).getWindow();
            // Vendor hooks are tried first; once one succeeds the platform flag is not set, even
            // on API 23 and above.
            if (setMiuiStatusBarDarkIcon(window, true)) {
                result = true;
            } else if (setFlymeStatusBarDarkIcon(window, true)) {
                result = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The light-status-bar bit is ORed into the current visibility, so flags already
                // set on the decor view are kept.
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = true;
            }
            return result;
        }
        return false;
    }

    public static void setDrawableRight(Context context, TextView editText, int resId, int size) {
        if (context != null) {
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null) {
                editText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                int paddingDrawable = 4;
                editText.setCompoundDrawablePadding(paddingDrawable);
            }
        }
    }

    public static String getVersionName(Context context) {
        return getVersionNameByPackage(context, context.getPackageName());
    }

    /**
     * On API 17 and above the platform hands out ids that avoid those generated for resources.
     * Older versions use the hash of a random UUID, which can be any int, including a negative
     * one.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= 17) {
            return View.generateViewId();
        } else {
            return UUID.randomUUID().hashCode();
        }
    }

    public static String getVersionNameByPackage(Context context, String packageName) {
        // A blank package name, including the literal text null, returns the fixed fallback 1.0.1
        // without querying the package manager. An unknown package returns the same fallback after
        // its stack trace is printed.
        if (isEmpty(packageName)) {
            return "1.0.1";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null ? info.versionName : "1.0.1";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "1.0.1";
        }
    }

    public static void setDrawableLeft(Context context, TextView editText, int resId, int size) {
        if (context != null) {
            Resources resources = context.getResources();
            Drawable drawable = resources.getDrawable(resId);
            if (drawable != null) {
                editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                int paddingDrawable = 4;
                editText.setCompoundDrawablePadding(paddingDrawable);
            }
        }
    }

    public static int getVersionCode(Context context) {
        return getVersionCodeByPackage(context, context.getPackageName());
    }

    public static int getVersionCodeByPackage(Context context, String packageName) {
        if (isEmpty(packageName)) {
            return -1;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info != null ? info.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Treats null, zero length and the four-character text null as empty, so a value stringified
     * from a null reference counts as missing.
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0 || "".equals(input) || "null".equals(input);
    }
}
