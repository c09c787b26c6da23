/*
 * Binds MapSelectPointActivity's views. The constructor finds nine views by id in the given root,
 * casts each one to its field type and assigns it, and wires the back area and the ensure button
 * to onViewClicked through debouncing click listeners. unbind can run only once; it sets all nine
 * fields to null and removes those two listeners.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.welrania.yancheng.R;

public class MapSelectPointActivity_ViewBinding implements Unbinder {
    private MapSelectPointActivity target;

    /**
     * Only the two clickable views are kept, because unbind must detach their listeners. The other
     * views need no cleanup beyond clearing their fields.
     */
    private View viewLayBack;

    private View viewBtnEnsure;

    public MapSelectPointActivity_ViewBinding(final MapSelectPointActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The view is fetched once, so the same instance is both cast into the field and given the
        // listener.
        view = Utils.findRequiredView(source, R.id.lay_back, "field 'layBack' and method 'onViewClicked'");
        target.layBack = Utils.castView(view, R.id.lay_back, "field 'layBack'", RelativeLayout.class);
        viewLayBack = view;
        // DebouncingOnClickListener filters out clicks that repeat in quick succession before it
        // calls onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AutoCompleteTextView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.addressDesc = Utils.findRequiredViewAsType(source, R.id.addressDesc, "field 'addressDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'btnEnsure' and method 'onViewClicked'");
        target.btnEnsure = Utils.castView(view, R.id.btn_ensure, "field 'btnEnsure'", Button.class);
        viewBtnEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lvData = Utils.findRequiredViewAsType(source, R.id.lv_data, "field 'lvData'", ListView.class);
        target.llPoi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'llPoi'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MapSelectPointActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of clearing the fields again.
        this.target = null;

        target.ivBack = null;
        target.layBack = null;
        target.etSearch = null;
        target.mMapView = null;
        target.address = null;
        target.addressDesc = null;
        target.btnEnsure = null;
        target.lvData = null;
        target.llPoi = null;

        // Listeners are removed through the saved views, because the activity fields that pointed
        // to them are already null here.
        viewLayBack.setOnClickListener(null);
        viewLayBack = null;
        viewBtnEnsure.setOnClickListener(null);
        viewBtnEnsure = null;
    }
}
