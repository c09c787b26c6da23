/*
 * Binds UserInfoActivity's views: the constructor looks up the title bar, four SuperTextView rows
 * and the avatar in source and stores them in the activity's fields. It also routes clicks on the
 * four rows to onViewClicked. The clicked views are also kept here, so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run once; a second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CircleImageView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Separate references are needed because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View tvInfoView;
  private View tvPhotoView;
  private View tvNameView;
  private View tvSixView;

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the layout, and the string names
    // the field in that error; the cast also checks the view's type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", SuperTextView.class);
    tvInfoView = view;
    // Each row gets its own debouncing listener that ignores a tap following another in quick
    // succession. All of them call the same onViewClicked, which tells them apart by view id.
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
    target.tvSix = Utils.castView(view, R.id.tv_six, "field 'tvSix'", SuperTextView.class);
    tvSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled first, so a repeat call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvInfo = null;
    target.tvPhoto = null;
    target.tvName = null;
    target.tvSix = null;
    target.imgUser = null;

    // Removing the listeners drops their references to the activity.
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
