/*
 * A centred XPopup dialog built from pop_delete_night_layout with two buttons. Confirm calls
 * onConfirm and cancel calls onCancel on the optional DialogCallback, and each button then
 * dismisses the popup. With the one-argument constructor no callback is set, so both buttons only
 * dismiss.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.yancheng.R;

public class DeleteNightMouthPop extends CenterPopupView {

    private DialogUtils2.DialogCallback popListener;

    public DeleteNightMouthPop(Context context) {
        super(context);
    }

    public DeleteNightMouthPop(Context context, DialogUtils2.DialogCallback listener) {
        super(context);
        this.popListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_delete_night_layout;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> {
            if (popListener != null) popListener.onConfirm();
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (popListener != null) popListener.onCancel();
            dismiss();
        });
    }
}
