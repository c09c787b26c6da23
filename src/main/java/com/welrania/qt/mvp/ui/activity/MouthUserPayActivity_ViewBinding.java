/*
 * Wires MouthUserPayActivity's bound fields to its layout views and sends bt_play clicks to
 * onViewClicked. The constructor looks up every view once and throws if any is missing or has the
 * wrong type. unbind clears every field and the listener, and throws if it is called a second
 * time.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class MouthUserPayActivity_ViewBinding implements Unbinder {
  private MouthUserPayActivity target;

  private View viewBtPlay;

  public MouthUserPayActivity_ViewBinding(final MouthUserPayActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    target.tvAplay = Utils.findRequiredViewAsType(source, R.id.tv_aplay, "field 'tvAplay'", SuperTextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", SuperTextView.class);
    // bt_play is fetched as a plain View first so the same instance can be cast to the field and
    // also get the listener.
    view = Utils.findRequiredView(source, R.id.bt_play, "field 'btPlay' and method 'onViewClicked'");
    target.btPlay = Utils.castView(view, R.id.bt_play, "field 'btPlay'", SuperButton.class);
    viewBtPlay = view;
    // The tapped view is passed on because onViewClicked checks its id before paying. The
    // debouncing listener drops taps that repeat before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.needPay = Utils.findRequiredViewAsType(source, R.id.needPay, "field 'needPay'", TextView.class);
    target.needPayLayout = Utils.findRequiredViewAsType(source, R.id.needPayLayout, "field 'needPayLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MouthUserPayActivity target = this.target;
    // After the first unbind target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvAplay = null;
    target.tvWechat = null;
    target.btPlay = null;
    target.needPay = null;
    target.needPayLayout = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewBtPlay.setOnClickListener(null);
    viewBtPlay = null;
  }
}
