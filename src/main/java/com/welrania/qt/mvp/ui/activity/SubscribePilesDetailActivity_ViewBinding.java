/*
 * Links SubscribePilesDetailActivity's annotated fields to the views in its layout and sends
 * clicks on the guide image and the book button to onViewClicked. The constructor finds each view
 * by id and casts it to the field's type. It also keeps the two clickable views so unbind can
 * detach their listeners later. unbind clears the activity's view fields and those listeners, and
 * it may run only once; a second call throws IllegalStateException.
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
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class SubscribePilesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. After that it is null, which marks the bindings as already cleared.
   */
  private SubscribePilesDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The field on the activity is nulled
   * first, so it can't be used for that.
   */
  private View viewImgGuide;

  private View viewBtPlay;

  public SubscribePilesDetailActivity_ViewBinding(final SubscribePilesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has a different type. A layout change that drops or retypes any of these ids therefore
    // fails when the screen binds.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.car_name, "field 'carName'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    // Clickable views are fetched as a plain View and cast separately, so the same instance both
    // fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.img_guide, "field 'imgGuide' and method 'onViewClicked'");
    target.imgGuide = Utils.castView(view, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    viewImgGuide = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread
    // re-enables clicks, so a quick double tap does not start navigation or booking twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlyInfo = Utils.findRequiredViewAsType(source, R.id.rly_info, "field 'rlyInfo'", RelativeLayout.class);
    target.includeInfo = Utils.findRequiredViewAsType(source, R.id.include_info, "field 'includeInfo'", LinearLayout.class);
    target.tvKuaiNum = Utils.findRequiredViewAsType(source, R.id.tv_kuai_num, "field 'tvKuaiNum'", TextView.class);
    target.tvManNum = Utils.findRequiredViewAsType(source, R.id.tv_man_num, "field 'tvManNum'", TextView.class);
    target.llyBerthnum = Utils.findRequiredViewAsType(source, R.id.lly_berthnum, "field 'llyBerthnum'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", SuperTextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", SuperTextView.class);
    target.tvChargeCost = Utils.findRequiredViewAsType(source, R.id.tv_charge_cost, "field 'tvChargeCost'", SuperTextView.class);
    target.tvServiceCost = Utils.findRequiredViewAsType(source, R.id.tv_service_cost, "field 'tvServiceCost'", SuperTextView.class);
    target.tvMerchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tvMerchant'", SuperTextView.class);
    target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    viewBtPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubscribePilesDetailActivity target = this.target;
    // Copying target into a local lets the check and the clearing act on one value. A second
    // unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the view tree, so the views can be
    // collected once the screen is gone.
    target.titlebar = null;
    target.carName = null;
    target.distance = null;
    target.tvAdress = null;
    target.imgGuide = null;
    target.rlyInfo = null;
    target.includeInfo = null;
    target.tvKuaiNum = null;
    target.tvManNum = null;
    target.llyBerthnum = null;
    target.tvTime = null;
    target.tvCost = null;
    target.tvChargeCost = null;
    target.tvServiceCost = null;
    target.tvMerchant = null;
    target.tvServicePhone = null;
    target.btPlay = null;

    // The listeners capture target, so removing them stops a late click from reaching
    // onViewClicked after the fields are null.
    viewImgGuide.setOnClickListener(null);
    viewImgGuide = null;
    viewBtPlay.setOnClickListener(null);
    viewBtPlay = null;
  }
}
