/*
 * Wires ClubCardListActivity's views. The constructor looks up each required view in source,
 * assigns it to the matching field and hooks the back image to onViewClicked. unbind reverses
 * this, and may run only once.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrania.yancheng.R;

public class ClubCardListActivity_ViewBinding implements Unbinder {
  private ClubCardListActivity activity;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View imgBackView;

  public ClubCardListActivity_ViewBinding(ClubCardListActivity activity, View source) {
    this.activity = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    activity.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters taps that arrive in quick succession, so a fast double tap
    // on the back image reaches finish through onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.btn01 = Utils.findRequiredViewAsType(source, R.id.btn01, "field 'btn01'", RadioButton.class);
    activity.btn02 = Utils.findRequiredViewAsType(source, R.id.btn02, "field 'btn02'", RadioButton.class);
    activity.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    activity.rlyTop = Utils.findRequiredViewAsType(source, R.id.rlyTop, "field 'rlyTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClubCardListActivity activity = this.activity;
    // A null activity means unbind already ran; a second call throws here instead of working on
    // fields that were already cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first makes the binding single-use.
    this.activity = null;

    activity.imgBack = null;
    activity.btn01 = null;
    activity.btn02 = null;
    activity.radioGroup = null;
    activity.viewpager = null;
    activity.rlyTop = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
