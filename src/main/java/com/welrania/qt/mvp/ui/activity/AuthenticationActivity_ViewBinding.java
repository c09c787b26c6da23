/*
 * Connects AuthenticationActivity's fields to the views in a root view. Each view is looked up by
 * id and cast to the field's type, and debounced click listeners on four views forward to
 * onViewClicked. unbind reverses this: it clears every field on the activity, detaches the
 * listeners, and can run only once.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which also serves as the guard against unbinding twice.
   */
  private AuthenticationActivity target;

  /**
   * source is the root searched for each id. The required lookups throw IllegalStateException when
   * an id is missing or the view has the wrong type, so a layout change shows up here at bind
   * time.
   */
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so it can be cast into the target field and also kept in this
    // binding's own field for unbind.
    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.realNameTxt = Utils.findRequiredViewAsType(source, R.id.realNameTxt, "field 'realNameTxt'", TextView.class);
    target.realName = Utils.findRequiredViewAsType(source, R.id.realName, "field 'realName'", EditText.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sexLayout, "field 'sexLayout' and method 'onViewClicked'");
    target.sexLayout = Utils.castView(view, R.id.sexLayout, "field 'sexLayout'", RelativeLayout.class);
    sexLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClicked,
    // which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.phone= Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.idCardTxt= Utils.findRequiredViewAsType(source, R.id.idCardTxt, "field 'idCardTxt'", TextView.class);
    target.idCard= Utils.findRequiredViewAsType(source, R.id.idCard, "field 'idCard'", EditText.class);
    target.certificatesTxt= Utils.findRequiredViewAsType(source, R.id.certificatesTxt, "field 'certificatesTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_zm, "field 'imgZm' and method 'onViewClicked'");
    target.imgZm= Utils.castView(view, R.id.img_zm,"field 'imgZm'", ImageView.class);
    imgZmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.zmCertificatesLayout= Utils.findRequiredViewAsType(source, R.id.zmCertificatesLayout, "field 'zmCertificatesLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_fm, "field 'imgFm' and method 'onViewClicked'");
    target.imgFm= Utils.castView(view, R.id.img_fm,"field 'imgFm'", ImageView.class);
    imgFmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay= Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lly04 = Utils.findRequiredViewAsType(source, R.id.lly04, "field 'lly04'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
  }

  @Override public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titlebar = null;
    target.realNameTxt = null;
    target.realName = null;
    target.sex = null;
    target.sexLayout = null;
    target.phoneTxt = null;
    target.phone = null;
    target.idCardTxt = null;
    target.idCard = null;
    target.certificatesTxt = null;
    target.imgZm = null;
    target.zmCertificatesLayout = null;
    target.imgFm = null;
    target.btPlay = null;
    target.lly04 = null;
    target.tvResult = null;
    // Listeners are removed through the views kept in this binding, because the target's fields
    // were already set to null above.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    imgZmView.setOnClickListener(null);
    imgZmView = null;
    imgFmView.setOnClickListener(null);
    imgFmView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
  }

  /**
   * Kept only so unbind can detach the click listeners; each is set to null after its listener is
   * removed.
   */
  private View sexLayoutView;
  private View imgZmView;
  private View imgFmView;
  private View btPlayView;
}
