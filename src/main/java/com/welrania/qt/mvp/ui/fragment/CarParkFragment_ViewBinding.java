/*
 * Binds the views of a CarParkFragment layout into its fields and sends taps on the rules image
 * and the sure button to the fragment's onViewClicked(View). The constructor finds each view in
 * source and fails at once if a view is missing or has the wrong type. It also keeps the two
 * clickable views in private fields so that unbind() can detach their listeners later. unbind()
 * works once: it clears the fragment's fields and both listeners, and a second call throws.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class CarParkFragment_ViewBinding implements Unbinder {
  private CarParkFragment target;

  /**
   * Held only so that unbind() can remove the click listener set on this view; sureView is held
   * the same way.
   */
  private View rulesView;

  private View sureView;

  public CarParkFragment_ViewBinding(final CarParkFragment target, View source) {
    this.target = target;

    View view;
    target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.sectionName, "field 'sectionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rules, "field 'rules' and method 'onViewClicked'");
    target.rules = Utils.castView(view, R.id.rules, "field 'rules'", ImageView.class);
    rulesView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Both clickable views call the same
    // onViewClicked and pass in the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parkTime = Utils.findRequiredViewAsType(source, R.id.parkTime, "field 'parkTime'", TextView.class);
    target.parkPrice = Utils.findRequiredViewAsType(source, R.id.parkPrice, "field 'parkPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", Button.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarParkFragment target = this.target;
    // The target field doubles as the bound flag. It is set to null before the fields are cleared,
    // so a second unbind() reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.plate = null;
    target.sectionName = null;
    target.rules = null;
    target.parkTime = null;
    target.parkPrice = null;
    target.sure = null;

    rulesView.setOnClickListener(null);
    rulesView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
