/*
 * Wires UserServiceActivity's fields and click handling to the inflated view tree, and later tears
 * that wiring down. The constructor resolves each id and assigns the typed view to the activity's
 * field. For the seven clickable rows it also keeps the raw View in a private field and attaches a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the activity's fields,
 * then uses the kept references to remove the listeners. It must run after the constructor, and
 * only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.qt.R;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;

public class UserServiceActivity_ViewBinding implements Unbinder {
    private UserServiceActivity target;

    /**
     * Kept so unbind can detach this row's click listener after the activity field is nulled; the
     * six View fields below serve the same purpose for their rows.
     */
    private View reservationView;

    private View rechargeView;

    private View removeCarView;

    private View queryView;

    private View reportView;

    private View shareParkingView;

    private View valetView;

    @UiThread
    public UserServiceActivity_ViewBinding(final UserServiceActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
        target.imgAdd1 = Utils.findRequiredViewAsType(source, R.id.img_add1, "field 'imgAdd1'", ImageView.class);
        // Reused for each clickable row. findRequiredView fetches the untyped view, castView
        // checks that it is a LinearLayout, and the same object is stored in the row's private
        // field, so listener removal reaches the exact view.
        View view;
        view = Utils.findRequiredView(source, R.id.llyReservation, "field 'llyReservation' and method 'onViewClicked'");
        target.llyReservation = Utils.castView(view, R.id.llyReservation, "field 'llyReservation'", LinearLayout.class);
        reservationView = view;
        // Butterknife's debouncing listener drops a click that follows another in quick
        // succession, which guards against a double tap starting two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is the row view itself, so onViewClicked can switch on its id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyRecharge, "field 'llyRecharge' and method 'onViewClicked'");
        target.llyRecharge = Utils.castView(view, R.id.llyRecharge, "field 'llyRecharge'", LinearLayout.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyRemoveCar, "field 'llyRemoveCar' and method 'onViewClicked'");
        target.llyRemoveCar = Utils.castView(view, R.id.llyRemoveCar, "field 'llyRemoveCar'", LinearLayout.class);
        removeCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyQuery, "field 'llyQuery' and method 'onViewClicked'");
        target.llyQuery = Utils.castView(view, R.id.llyQuery, "field 'llyQuery'", LinearLayout.class);
        queryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyReport, "field 'llyReport' and method 'onViewClicked'");
        target.llyReport = Utils.castView(view, R.id.llyReport, "field 'llyReport'", LinearLayout.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyShareParking, "field 'llyShareParking' and method 'onViewClicked'");
        target.llyShareParking = Utils.castView(view, R.id.llyShareParking, "field 'llyShareParking'", LinearLayout.class);
        shareParkingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyValet, "field 'llyValet' and method 'onViewClicked'");
        target.llyValet = Utils.castView(view, R.id.llyValet, "field 'llyValet'", LinearLayout.class);
        valetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Bound last and given no listener, so it needs no saved View for unbind.
        target.imgAdd2 = Utils.findRequiredViewAsType(source, R.id.img_add2, "field 'imgAdd2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserServiceActivity target = this.target;
        // A repeated unbind hits this check because target is cleared on the next line before
        // anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields leaves it holding no views after unbind.
        target.titleBar = null;
        target.imgAdd1 = null;
        target.llyReservation = null;
        target.llyRecharge = null;
        target.llyRemoveCar = null;
        target.llyQuery = null;
        target.llyReport = null;
        target.llyShareParking = null;
        target.llyValet = null;
        target.imgAdd2 = null;

        // Listeners are removed through the saved views because the activity's fields were nulled
        // just above; this drops the anonymous listeners' reference to the activity.
        reservationView.setOnClickListener(null);
        reservationView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        removeCarView.setOnClickListener(null);
        removeCarView = null;
        queryView.setOnClickListener(null);
        queryView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        shareParkingView.setOnClickListener(null);
        shareParkingView = null;
        valetView.setOnClickListener(null);
        valetView = null;
    }
}
