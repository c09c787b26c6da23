/*
 * Binds ComplainActivity's views. The constructor finds each required view in source and assigns
 * it to the activity's field. The category row, the submit button and the photo area each get a
 * debouncing click listener that calls onViewClicked with the tapped view. unbind may run once: it
 * nulls every field and detaches the three listeners.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  private ComplainActivity activity;

  /**
   * One field is kept per clickable view, so unbind can remove exactly the listeners set in the
   * constructor.
   */
  private View complaintLayoutView;
  private View btPlayView;
  private View tempPhotoView;

  public ComplainActivity_ViewBinding(ComplainActivity activity, View source) {
    this.activity = activity;
    View view;
    activity.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    activity.complaintClassification = Utils.findRequiredViewAsType(source, R.id.complaintClassification, "field 'complaintClassification'", TextView.class);
    // findRequiredView fails if this id is missing from the inflated layout. Its message names
    // both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout' and method 'onViewClicked'");
    activity.complaintClassificationLayout = Utils.castView(view, R.id.complaintClassificationLayout, "field 'complaintClassificationLayout'", RelativeLayout.class);
    complaintLayoutView = view;
    // All three listeners call the same onViewClicked, which tells the views apart by
    // view.getId(), so a new clickable id also needs a branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The text fields and the image are bound without listeners, so findRequiredViewAsType both
    // finds and casts them in one step.
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    activity.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    activity.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    btPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.temp_photo, "field 'tempPhoto' and method 'onViewClicked'");
    activity.tempPhoto = Utils.castView(view, R.id.temp_photo, "field 'tempPhoto'", RelativeLayout.class);
    tempPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.imgPhoto01 = Utils.findRequiredViewAsType(source, R.id.img_photo01, "field 'imgPhoto01'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComplainActivity activity = this.activity;
    // A null activity means unbind already ran; repeating the call throws rather than touching
    // views that are already released.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleBar = null;
    activity.complaintClassification = null;
    activity.complaintClassificationLayout = null;
    activity.content = null;
    activity.contact = null;
    activity.btPlay = null;
    activity.tempPhoto = null;
    activity.imgPhoto01 = null;

    // The listeners are removed through the kept views, because the activity's fields were already
    // nulled above.
    complaintLayoutView.setOnClickListener(null);
    complaintLayoutView = null;
    btPlayView.setOnClickListener(null);
    btPlayView = null;
    tempPhotoView.setOnClickListener(null);
    tempPhotoView = null;
  }
}
