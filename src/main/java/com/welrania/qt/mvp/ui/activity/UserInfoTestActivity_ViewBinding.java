/*
 * Binds the layout views of UserInfoTestActivity into its fields and sends clicks on four rows to
 * its onViewClicked. Each clicked view is kept in a field so that unbind can detach the listeners
 * and clear every reference.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class UserInfoTestActivity_ViewBinding implements Unbinder {
  private UserInfoTestActivity target;

  /**
   * Kept only so that unbind can remove the listener set on this view. The same holds for the
   * three view fields below.
   */
  private View tvInfoView;

  private View tvPhotoView;

  private View tvNameView;

  private View tvSixView;

  public UserInfoTestActivity_ViewBinding(final UserInfoTestActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws, with the description string in its message, when the
    // id is missing from source. The layout and these fields must therefore stay in step.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", SuperTextView.class);
    tvInfoView = view;
    // All four rows share one handler, and the target tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onViewClicked'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", SuperTextView.class);
    tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", SuperTextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "field 'tvSix' and method 'onViewClicked'");
    target.tvSix = Utils.castView(view, R.id.tv_six, "", SuperTextView.class);
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoTestActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvInfo = null;
    target.tvPhoto = null;
    target.tvName = null;
    target.tvSix = null;

    // The listeners are removed so that the views no longer hold the anonymous classes, which
    // capture target.
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
    tvPhotoView.setOnClickListener(null);
    tvPhotoView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvSixView.setOnClickListener(null);
    tvSixView = null;
  }
}
