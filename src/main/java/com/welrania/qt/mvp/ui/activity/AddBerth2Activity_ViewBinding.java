/*
 * ButterKnife binding for AddBerth2Activity. The constructor looks up each annotated view in
 * source, stores it in the activity's fields, and hooks bt_play to onViewClicked. unbind reverses
 * this and can run only once per binding.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class AddBerth2Activity_ViewBinding implements Unbinder {
    private AddBerth2Activity target;

    /**
     * Kept so unbind can detach the listener after the activity's field has been cleared.
     */
    private View btPlayView;

    public AddBerth2Activity_ViewBinding(AddBerth2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another class; the quoted text names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", SuperTextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", SuperTextView.class);
        target.tvCycle = Utils.findRequiredViewAsType(source, R.id.tv_cycle, "field 'tvCycle'", SuperTextView.class);
        target.etMouthPrice = Utils.findRequiredViewAsType(source, R.id.et_mouth_price, "field 'etMouthPrice'", EditText.class);
        target.etWeekPrice = Utils.findRequiredViewAsType(source, R.id.et_week_price, "field 'etWeekPrice'", EditText.class);
        target.etDayPrice = Utils.findRequiredViewAsType(source, R.id.et_day_price, "field 'etDayPrice'", EditText.class);
        target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
        View view;
        // bt_play is fetched untyped first because the same view is both cast into btPlay and
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
        target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
        btPlayView = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap runs the form check once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AddBerth2Activity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.startTime = null;
        target.endTime = null;
        target.tvCycle = null;
        target.etMouthPrice = null;
        target.etWeekPrice = null;
        target.etDayPrice = null;
        target.etInfo = null;
        target.btPlay = null;

        // Detaching the listener keeps a late click from reaching the released activity.
        btPlayView.setOnClickListener(null);
        btPlayView = null;
    }
}
