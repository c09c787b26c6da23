/*
 * Binds MapFragment's sixteen view fields to views under a root and sends clicks on five of them
 * (routePlan, navigation, cardView, inputEditText, backImg) to the fragment's single
 * onViewClicked(View). Non-clickable fields are only looked up and cast. For each clickable view
 * the raw View is also kept in a binder field so unbind() can strip its listener. unbind() nulls
 * all sixteen target fields, then removes the five listeners and clears the binder's references;
 * it may run once, and the next call throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welrania.yancheng.R;

public class MapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() checks it to reject a repeated call.
     */
    private MapFragment target;
    /**
     * Each holds the same instance as a target field, kept here so its listener can still be
     * removed after unbind() has nulled that field.
     */
    private View viewBackImg;
    private View viewCardView;
    private View viewNavigation;
    private View viewInputEditText;
    private View viewRoutePlan;

    public MapFragment_ViewBinding(final MapFragment target, View source) {
        this.target = target;
        // The map is bound as the AMap SDK's MapView; a view of another type at R.id.map makes the
        // cast fail and the whole bind throw IllegalStateException.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
        target.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", RadioButton.class);
        target.btn02 = Utils.findRequiredViewAsType(source, R.id.btn02, "field 'btn02'", RadioButton.class);
        target.btn03 = Utils.findRequiredViewAsType(source, R.id.btn03, "field 'btn03'", RadioButton.class);
        // The three RadioButtons and the RadioGroup are looked up separately; nothing here links
        // them, so their grouping comes from the layout.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvEmptyNum = Utils.findRequiredViewAsType(source, R.id.tvEmptyNum, "field 'tvEmptyNum'", TextView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.routePlan, "field 'routePlan' and method 'onViewClicked'");
        target.routePlan = Utils.castView(view, R.id.routePlan, "field 'routePlan'", LinearLayout.class);
        this.viewRoutePlan = view;
        // Every clickable view gets its own debouncing listener, but all of them call
        // onViewClicked(View) with the tapped view, so that one method decides what each click
        // does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.navigation, "field 'navigation' and method 'onViewClicked'");
        target.navigation = Utils.castView(view2, R.id.navigation, "field 'navigation'", LinearLayout.class);
        this.viewNavigation = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.cardView, "field 'cardView' and method 'onViewClicked'");
        target.cardView = Utils.castView(view3, R.id.cardView, "field 'cardView'", CardView.class);
        this.viewCardView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // inputEditText is cast to TextView, so the layout may hold a TextView or any subclass
        // such as EditText, and it is wired for clicks like the buttons.
        View view4 = Utils.findRequiredView(source, R.id.inputEditText, "field 'inputEditText' and method 'onViewClicked'");
        target.inputEditText = Utils.castView(view4, R.id.inputEditText, "field 'inputEditText'", TextView.class);
        this.viewInputEditText = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view5, R.id.backImg, "field 'backImg'", ImageView.class);
        this.viewBackImg = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // checkBox gets no click binding here; any check handling has to be set up by the fragment
        // itself.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        if (target == null) {
            // Thrown on any call after the first, because the first call nulls target before
            // clearing anything.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mMapView = null;
        target.btn01 = null;
        target.btn02 = null;
        target.btn03 = null;
        target.radioGroup = null;
        target.tvEmptyNum = null;
        target.tvDistance = null;
        target.tvRule = null;
        target.routePlan = null;
        target.navigation = null;
        target.cardView = null;
        target.tvName = null;
        target.inputEditText = null;
        target.rootView = null;
        target.backImg = null;
        target.checkBox = null;
        // Listeners are removed through the binder's own fields because the matching target fields
        // were already nulled above.
        this.viewRoutePlan.setOnClickListener(null);
        this.viewRoutePlan = null;
        this.viewNavigation.setOnClickListener(null);
        this.viewNavigation = null;
        this.viewCardView.setOnClickListener(null);
        this.viewCardView = null;
        this.viewInputEditText.setOnClickListener(null);
        this.viewInputEditText = null;
        this.viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
    }
}
