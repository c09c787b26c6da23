/*
 * Centered XPopup prompt that shows an optional message and notifies a DialogUtils2.DialogCallback
 * when its sure button is tapped. The three-argument constructor supplies the message and the
 * callback. onCreate fills tv_content and wires the button to call onConfirm and then dismiss.
 */
package com.welrania.qt.mvp.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.DialogUtils2;
import com.welrania.yancheng.R;

public class SubmitNoPop extends CenterPopupView {

    private DialogUtils2.DialogCallback onPopListener;
    private String content;

    /**
     * This constructor leaves the callback null, so tapping sure only dismisses.
     */
    public SubmitNoPop(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_content = findViewById(R.id.tv_content);
        // When CheckUtils reports content empty, the text from the layout is left as it is.
        if(CheckUtils.isNotEmpty(content)){
            tv_content.setText(content);
        }
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(v -> {
            // The callback runs before the popup is dismissed.
            if (onPopListener != null) onPopListener.onConfirm();
            dismiss();
        });
    }

    public SubmitNoPop(Context context, String content, DialogUtils2.DialogCallback onPopListener) {
        super(context);
        this.content = content;
        this.onPopListener = onPopListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_submit_no_layout;
    }
}
