/*
 * Connects MeFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id in source and writes the typed view into the fragment's
 * package-visible field. unbind nulls the same fields and drops the target, so it works only once
 * per binding.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.yancheng.R;

public class MeFragment_ViewBinding implements Unbinder {
    private MeFragment target;

    /**
     * Every lookup is required. An id absent from source, or a view of another type, fails with an
     * exception naming the field, so the layout must hold all 14 ids.
     */
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", SuperTextView.class);
        target.tvBearthManager = Utils.findRequiredViewAsType(source, R.id.tv_bearth_manager, "field 'tvBearthManager'", SuperTextView.class);
        target.tvCostMoney = Utils.findRequiredViewAsType(source, R.id.tv_cost_money, "field 'tvCostMoney'", SuperTextView.class);
        target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", SuperTextView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", SuperTextView.class);
        target.tvAddMonth = Utils.findRequiredViewAsType(source, R.id.tvAddMonth, "field 'tvAddMonth'", SuperTextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", SuperTextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", SuperTextView.class);
        target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", SuperTextView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
        target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", FrameLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SuperTextView.class);
        // view01 is a plain View, so it is looked up without a type check.
        target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    }

    @Override
    public void unbind() {
        MeFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on every field is null, so fragment code must not touch these views after
        // unbind.
        target.tvRealName = null;
        target.tvBearthManager = null;
        target.tvCostMoney = null;
        target.tvSuggestion = null;
        target.tvServicePhone = null;
        target.tvAddMonth = null;
        target.tvMonth = null;
        target.tvMsg = null;
        target.tvSet = null;
        target.imgUser = null;
        target.rlyImg = null;
        target.userName = null;
        target.tvVersion = null;
        target.view01 = null;
    }
}
