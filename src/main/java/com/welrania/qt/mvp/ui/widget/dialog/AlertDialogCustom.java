/*
 * Titleless dialog built from a layout resource through Builder, which can pin the window to the
 * bottom and stretch it to full screen width before showing it. After show returns, callers reach
 * the inflated views by id with setText, setOnClickListener and getView.
 */
package com.welrania.qt.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

/**
 * 自定义布局对话框
 */
public class AlertDialogCustom extends Dialog {

    /**
     * Private, so a dialog is only made through Builder.show.
     */
    private AlertDialogCustom(Context context) {
        super(context);
    }

    /**
     * The id must name a TextView in the content layout, or the lookup or the cast fails.
     */
    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        /**
         * Both flags default to false, leaving the window's gravity and size as the Dialog theme
         * sets them.
         */
        private boolean fromBottom;
        private boolean fullWidth;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder fromBottom(boolean fromBottom) {
            this.fromBottom = fromBottom;
            return this;
        }

        public Builder fullWidth() {
            this.fullWidth = true;
            return this;
        }

        public AlertDialogCustom show() {
            AlertDialogCustom dialog = new AlertDialogCustom(context);
            // Window features must be requested before setContentView, so this order is required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layoutId);
            Window window = dialog.getWindow();
            if (fromBottom) {
                window.setGravity(Gravity.BOTTOM);
            }
            if (fullWidth) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }
    }
}
