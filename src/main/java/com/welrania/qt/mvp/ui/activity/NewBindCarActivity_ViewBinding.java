/*
 * Looks up the views of a layout root and stores them in the fields of a NewBindCarActivity, then
 * undoes this in unbind. The constructor fills every field in one pass. It also attaches click
 * listeners to three of the views, and all three call the activity's onViewClicked, which must
 * tell them apart by the view it receives. unbind may run only once; a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.parkingwang.keyboard.view.InputView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

/**
 * 注册绑车
 *
 */
public class NewBindCarActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which marks this binding as
     * cleared.
     */
    private NewBindCarActivity target;

    /**
     * rlySelectTypeView, superButtonView and rootLayoutView are kept only so unbind can remove
     * their click listeners after it has nulled the activity's fields.
     */
    private View rlySelectTypeView;
    private View superButtonView;
    private View rootLayoutView;

    /**
     * Each lookup throws if source has no view with the id. castView and findRequiredViewAsType
     * also throw if the view is not of the named class, so a layout that lacks or retypes any of
     * these views fails here at bind time rather than later. The quoted strings only name the
     * field in that error message.
     */
    public NewBindCarActivity_ViewBinding(NewBindCarActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        // The view is found as a plain View first, so the same object can be cast into the field
        // and also receive the listener.
        View rly_select_type = Utils.findRequiredView(source, R.id.rly_select_type, "field 'rlySelectType' and method 'onViewClicked'");
        target.rlySelectType = Utils.castView(rly_select_type, R.id.rly_select_type, "field 'rlySelectType'", RelativeLayout.class);
        rlySelectTypeView = rly_select_type;
        // The debouncing listener ignores further clicks until it re-enables itself, so a fast
        // double tap reaches onViewClicked once. The anonymous class captures target, so it holds
        // the activity for as long as the view keeps it.
        rly_select_type.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View superButton = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
        target.superButton = Utils.castView(superButton, R.id.superButton, "field 'superButton'", SuperButton.class);
        superButtonView = superButton;
        superButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgGuideType = Utils.findRequiredViewAsType(source, R.id.img_guide_type, "field 'imgGuideType'", ImageView.class);
        target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // The root layout gets the same listener, so onViewClicked can also receive the root
        // itself as v.
        View rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView' and method 'onViewClicked'");
        target.rootView = Utils.castView(rootView, R.id.rootView, "field 'rootView'", LinearLayout.class);
        rootLayoutView = rootView;
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyPlate = Utils.findRequiredViewAsType(source, R.id.llyPlate, "field 'llyPlate'", LinearLayout.class);
        target.inputPlate = Utils.findRequiredViewAsType(source, R.id.inputPlate, "field 'inputPlate'", InputView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // checkWhite and checkBack are bound as CheckBox and the five amount-style views as
        // RadioButton. A layout that uses another class for any of them fails the cast here.
        target.checkWhite = Utils.findRequiredViewAsType(source, R.id.checkWhite, "field 'checkWhite'", CheckBox.class);
        target.checkBack = Utils.findRequiredViewAsType(source, R.id.checkBack, "field 'checkBack'", CheckBox.class);
        target.checkFifty = Utils.findRequiredViewAsType(source, R.id.checkFifty, "field 'checkFifty'", RadioButton.class);
        target.checkOneHundred = Utils.findRequiredViewAsType(source, R.id.checkOneHundred, "field 'checkOneHundred'", RadioButton.class);
        target.checkTwoHundred = Utils.findRequiredViewAsType(source, R.id.checkTwoHundred, "field 'checkTwoHundred'", RadioButton.class);
        target.checkFiveHundred = Utils.findRequiredViewAsType(source, R.id.checkFiveHundred, "field 'checkFiveHundred'", RadioButton.class);
        target.checkNewKenergy = Utils.findRequiredViewAsType(source, R.id.checkNewKenergy, "field 'checkNewKenergy'", RadioButton.class);
    }

    @Override
    public void unbind() {
        NewBindCarActivity target = this.target;
        // Reading target into a local lets the method null the field at once and still clear the
        // activity's views. A second call finds null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rlySelectType = null;
        target.superButton = null;
        target.imgGuideType = null;
        target.tvPlateType = null;
        target.tvInfo = null;
        target.rootView = null;
        target.llyPlate = null;
        target.inputPlate = null;
        target.radioGroup = null;
        target.checkWhite = null;
        target.checkBack = null;
        target.checkFifty = null;
        target.checkOneHundred = null;
        target.checkTwoHundred = null;
        target.checkFiveHundred = null;
        target.checkNewKenergy = null;

        // The listeners are removed and the stored views dropped, so neither the views nor this
        // object keep the anonymous listeners that hold the activity.
        rlySelectTypeView.setOnClickListener(null);
        rlySelectTypeView = null;
        superButtonView.setOnClickListener(null);
        superButtonView = null;
        rootLayoutView.setOnClickListener(null);
        rootLayoutView = null;
    }
}
