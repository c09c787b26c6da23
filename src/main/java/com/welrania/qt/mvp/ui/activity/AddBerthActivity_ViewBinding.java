/*
 * ButterKnife binding for AddBerthActivity. The constructor looks up every annotated view in
 * source and stores it in the activity. It also sends clicks on img_add, superButton, lly_type and
 * temp_names to onViewClicked along with the clicked view. Each clickable view is also kept in a
 * field of this class, so unbind can remove its listener after the activity's fields are cleared.
 * unbind is single-use: it nulls target first and throws if called again.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class AddBerthActivity_ViewBinding implements Unbinder {
    private AddBerthActivity target;

    /**
     * References to the four clickable views, needed only by unbind.
     */
    private View imgAddView;
    private View superButtonView;
    private View llyTypeView;
    private View tempNamesView;

    public AddBerthActivity_ViewBinding(AddBerthActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from the layout or the view is not of the given
        // class; the quoted text names the field in that message.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", EditText.class);
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
        target.imgMap = Utils.findRequiredViewAsType(source, R.id.img_map, "field 'imgMap'", ImageView.class);
        target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
        target.etBearthNum = Utils.findRequiredViewAsType(source, R.id.et_bearth_num, "field 'etBearthNum'", EditText.class);
        target.etPhoto = Utils.findRequiredViewAsType(source, R.id.et_photo, "field 'etPhoto'", EditText.class);
        target.llyPhone = Utils.findRequiredViewAsType(source, R.id.lly_phone, "field 'llyPhone'", LinearLayout.class);
        target.etType = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'etType'", TextView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_type, "field 'imgType'", ImageView.class);
        View view;
        // Clickable views are found untyped, cast separately into their field, and then given a
        // listener; the same local view is reused for all four.
        view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
        target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
        imgAddView = view;
        // Debouncing ignores further clicks until its reset runs on the main thread, so a fast
        // double tap does not start the photo flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view p0, whose id onViewClicked switches on; all four
                // listeners do the same.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
        target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
        superButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_type, "field 'llyType' and method 'onViewClicked'");
        target.llyType = Utils.castView(view, R.id.lly_type, "field 'llyType'", RelativeLayout.class);
        llyTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.temp_names, "field 'tempNames' and method 'onViewClicked'");
        target.tempNames = Utils.castView(view, R.id.temp_names, "field 'tempNames'", RelativeLayout.class);
        tempNamesView = view;
        // temp_names opens the map picker, and debouncing keeps a double tap from launching it
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddBerthActivity target = this.target;
        // A second call sees null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to each bound view.
        target.titlebar = null;
        target.etLocation = null;
        target.etAddress = null;
        target.imgMap = null;
        target.etAddressDetail = null;
        target.etBearthNum = null;
        target.etPhoto = null;
        target.llyPhone = null;
        target.etType = null;
        target.imgType = null;
        target.imgAdd = null;
        target.superButton = null;
        target.llyType = null;
        target.tempNames = null;

        // Listeners are detached so a late click cannot call onViewClicked on the unbound
        // activity.
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        superButtonView.setOnClickListener(null);
        superButtonView = null;
        llyTypeView.setOnClickListener(null);
        llyTypeView = null;
        tempNamesView.setOnClickListener(null);
        tempNamesView = null;
    }
}
