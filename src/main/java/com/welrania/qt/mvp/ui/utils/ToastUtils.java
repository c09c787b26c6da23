/*
 * Shows one toast at a time from any thread. showToast posts to the main looper, cancels the
 * previous toast and creates a new one on the application context. When the toast has a view, it
 * applies the stored text color, background and position before showing it. The style lives in
 * static fields, where 0xFEFFFFFF marks a color as unset and -1 marks no background resource.
 */
package com.welrania.qt.mvp.ui.utils;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import com.welrania.qt.UcApplication;

public final class ToastUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private static int offsetX = 0;
    /**
     * 64 dp converted to pixels and rounded: at density 3 this is 192.5, truncated to 192. It is
     * computed when the class loads, so UcApplication.getInstance must already return the
     * application by then.
     */
    private static int offsetY = (int) (64 * UcApplication.getInstance().getResources().getDisplayMetrics().density + 0.5);

    // 默认的背景，文字颜色（0xFEFFFFFF 表示未设置）
    private static int backgroundColor = 0xFEFFFFFF;
    private static int backgroundRes = -1;
    private static int textColor = 0xFEFFFFFF;

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * 应用风格
     */
    private static void applyStyle() {
        View layout = toast.getView();
        // A background resource takes precedence over a background color; the color tints the
        // existing background with SRC_IN, which keeps its shape.
        if (backgroundRes != -1) {
            layout.setBackgroundResource(backgroundRes);
        } else {
            if (backgroundColor != 0xFEFFFFFF) {
                Drawable bg = layout.getBackground();
                PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                bg.setColorFilter(colorFilter);
            }
        }
        toast.setGravity(gravity, offsetX, offsetY);
    }

    public static void setBackgroundColor(int backgroundColor) {
        ToastUtils.backgroundColor = backgroundColor;
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        show(text);
    }

    private static void showToast(final CharSequence text, final int duration) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Cancelling first means only the latest text stays visible, even after rapid
                // calls.
                cancel();
                toast = Toast.makeText(UcApplication.getInstance(), text, duration);
                // A host that draws text toasts itself gives them no view to style.
                if (toast.getView() != null) {
                    TextView tvMessage = toast.getView().findViewById(android.R.id.message);
                    TextViewCompat.setTextAppearance(tvMessage, android.R.style.TextAppearance);
                    tvMessage.setTextColor(textColor);
                    applyStyle();
                }
                toast.show();
            }
        });
    }
}
