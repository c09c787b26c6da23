/*
 * Wires HomeParkCarFragment's view fields to views under a given root and routes clicks on three
 * of them (lly_add, tv_switch, llyPay) to the fragment's onViewClicked(View). The constructor
 * looks up each id under source, casts it and stores it on the target. For the three clickable
 * views it also keeps the raw View in a field of this binder, so unbind() can detach the listener
 * later. unbind() may run once: it nulls every target field it set, removes the three listeners
 * and drops the target, and a second call throws IllegalStateException.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class HomeParkCarFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set by the constructor and nulled by unbind(), which treats null here
     * as proof of an earlier unbind.
     */
    private HomeParkCarFragment target;
    /**
     * Each holds the same instance stored in a target field, kept so unbind() can still reach it
     * after that field has been nulled.
     */
    private View viewLlyAdd;
    private View viewLlyPay;
    private View viewTvSwitch;

    public HomeParkCarFragment_ViewBinding(final HomeParkCarFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing under source or the view has the wrong type, so a mismatched layout fails at
        // bind time instead of leaving a null field.
        target.tempTv01 = Utils.findRequiredViewAsType(source, R.id.temp_tv01, "field 'tempTv01'", TextView.class);
        // Clickable views are found as plain View first so one instance can be cast into the
        // field, remembered for unbind() and given a listener.
        View view = Utils.findRequiredView(source, R.id.lly_add, "field 'llyAdd' and method 'onViewClicked'");
        target.llyAdd = Utils.castView(view, R.id.lly_add, "field 'llyAdd'", LinearLayout.class);
        this.viewLlyAdd = view;
        // All three handlers pass the tapped View itself, so onViewClicked(View) receives which of
        // them was clicked; the debouncing listener drops further debounced clicks until its
        // posted re-enable runs, so a fast double tap arrives once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlyExist = Utils.findRequiredViewAsType(source, R.id.rly_exist, "field 'rlyExist'", RelativeLayout.class);
        target.rlyContainer = Utils.findRequiredViewAsType(source, R.id.rly_container, "field 'rlyContainer'", RelativeLayout.class);
        target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
        target.tvSwitch = Utils.castView(view2, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
        this.viewTvSwitch = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tempImg = Utils.findRequiredViewAsType(source, R.id.temp_img, "field 'tempImg'", ImageView.class);
        // tempView is bound as a plain View with no cast, so any view type at temp_view is
        // accepted.
        target.tempView = Utils.findRequiredView(source, R.id.temp_view, "field 'tempView'");
        target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.llyPay, "field 'llyPay' and method 'onViewClicked'");
        target.llyPay = Utils.castView(view3, R.id.llyPay, "field 'llyPay'", LinearLayout.class);
        this.viewLlyPay = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCarStatus = Utils.findRequiredViewAsType(source, R.id.tvCarStatus, "field 'tvCarStatus'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeParkCarFragment target = this.target;
        if (target == null) {
            // Reached on every call after the first, since unbind() sets target to null just
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tempTv01 = null;
        target.llyAdd = null;
        target.rlyExist = null;
        target.rlyContainer = null;
        target.imgCar = null;
        target.tvPlate = null;
        target.tvSwitch = null;
        target.tempImg = null;
        target.tempView = null;
        target.tvAdress = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.imgPay = null;
        target.llyPay = null;
        target.tvCarStatus = null;
        target.tvPay = null;
        // Each anonymous listener captures the fragment, so the listeners are removed here to stop
        // the views from keeping it reachable after unbinding.
        this.viewLlyAdd.setOnClickListener(null);
        this.viewLlyAdd = null;
        this.viewTvSwitch.setOnClickListener(null);
        this.viewTvSwitch = null;
        this.viewLlyPay.setOnClickListener(null);
        this.viewLlyPay = null;
    }
}
