/*
 * Connects MouthNightListActivity's four annotated fields to views found by id in source. Each
 * lookup throws if its id is missing or the view has the wrong type. unbind nulls them once, and a
 * second call throws.
 */
package com.welrania.qt.mvp.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.tabs.TabLayout;
import com.welrania.qt.mvp.ui.widget.CommonTitleBar;
import com.welrania.yancheng.R;

public class MouthNightListActivity_ViewBinding implements Unbinder {
  private MouthNightListActivity target;

  public MouthNightListActivity_ViewBinding(MouthNightListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CommonTitleBar.class);
    // The field btGo is bound to id btGo1, not to an id named btGo.
    target.btGo = Utils.findRequiredViewAsType(source, R.id.btGo1, "field 'btGo'", SuperButton.class);
  }

  @Override
  public void unbind() {
    MouthNightListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.titleBar = null;
    target.btGo = null;
  }
}
