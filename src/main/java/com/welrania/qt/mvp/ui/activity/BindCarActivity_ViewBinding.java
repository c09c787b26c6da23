/*
 * Wires BindCarActivity's annotated fields and its click handler to views in the inflated layout,
 * and undoes that wiring on unbind. Each required view is looked up by id and cast to the field's
 * type. A missing id or a wrong type fails at binding time, with the quoted field description in
 * the error. The three clickable views are also kept in fields of their own, so unbind can detach
 * their listeners after the activity's view fields have been nulled.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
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

public class BindCarActivity_ViewBinding implements Unbinder {
  private BindCarActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity keeps its own cast reference
   * to the same view.
   */
  private View viewSelectPlate;

  private View viewSelectType;

  private View viewSuperButton;

  public BindCarActivity_ViewBinding(final BindCarActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.rly_select_plate, "field 'rlySelectPlate' and method 'onViewClicked'");
    target.rlySelectPlate = Utils.castView(view, R.id.rly_select_plate, "field 'rlySelectPlate'", RelativeLayout.class);
    viewSelectPlate = view;
    // The debouncing listener drops a repeat click that comes before it re-enables itself, so a
    // fast double tap does not open two plate dialogs or send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_select_type, "field 'rlySelectType' and method 'onViewClicked'");
    target.rlySelectType = Utils.castView(view, R.id.rly_select_type, "field 'rlySelectType'", RelativeLayout.class);
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.superButton, "field 'superButton' and method 'onViewClicked'");
    target.superButton = Utils.castView(view, R.id.superButton, "field 'superButton'", SuperButton.class);
    viewSuperButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    // Bound as a plain View because the field has no narrower type, so no type check is applied.
    target.tempView01 = Utils.findRequiredView(source, R.id.temp_view01, "field 'tempView01'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.imgGuideType = Utils.findRequiredViewAsType(source, R.id.img_guide_type, "field 'imgGuideType'", ImageView.class);
    target.tvPlateType = Utils.findRequiredViewAsType(source, R.id.tv_plate_type, "field 'tvPlateType'", TextView.class);
    target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindCarActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is cleared first and any
    // later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rlySelectPlate = null;
    target.rlySelectType = null;
    target.etCarNumber = null;
    target.superButton = null;
    target.tvName = null;
    target.imgGuide = null;
    target.tempView01 = null;
    target.tvType = null;
    target.imgGuideType = null;
    target.tvPlateType = null;
    target.llyBottom = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listener classes.
    viewSelectPlate.setOnClickListener(null);
    viewSelectPlate = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
    viewSuperButton.setOnClickListener(null);
    viewSuperButton = null;
  }
}
