/*
 * Centered XPopup prompt inflated from pop_submit_ok_layout. Its sure button calls the optional
 * DialogCallback's onConfirm and then dismisses.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.yancheng.R;

public class SubmitPop extends CenterPopupView {

    private DialogUtils2.DialogCallback onPopListener;

    /**
     * This constructor leaves the callback null, so the sure button only dismisses the popup.
     */
    public SubmitPop(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            // The null check lets the popup work with no callback set, and onConfirm runs before
            // the dismiss.
            if (onPopListener != null) onPopListener.onConfirm();
            dismiss();
        });
    }

    public SubmitPop(Context context, DialogUtils2.DialogCallback onPopListener) {
        super(context);
        this.onPopListener = onPopListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_submit_ok_layout;
    }
}
