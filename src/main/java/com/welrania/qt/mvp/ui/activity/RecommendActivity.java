/*
 * Hosts a map in a full-screen container and hands it a parking-lot object taken from the
 * launching intent. initData reads the serialized extra and then either adds a MapFragment to the
 * rootView container or shows the fragment already found there. Because of this, a re-created
 * activity whose fragment manager restored the fragment does not stack a second map on top.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParklotDto;
import com.welrania.qt.mvp.ui.fragment.MapFragment;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.IPresenter;

public class RecommendActivity extends BaseActivity {
  private ParklotDto parklotDto;
  @BindView(R.id.rootView)
  ConstraintLayout rootView;

  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_recommend;
  }

  /**
   * Returns null because this screen has no presenter-driven logic.
   */
  @Override
  public IPresenter initPresenter() {
    return null;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    if (getIntent() != null) {
      // Yields null when the intent has no "parklotDto" extra, and that null is passed on to the
      // fragment unchanged.
      this.parklotDto = (ParklotDto) getIntent().getSerializableExtra("parklotDto");
    }
    addMapFragment(parklotDto);
  }

  private void addMapFragment(ParklotDto parklotDto) {
    FragmentManager fm = getSupportFragmentManager();
    // 先根据ID从FragmentManager中查找对应的Fragment
    Fragment fragment = fm.findFragmentById(R.id.rootView);
    if (fragment == null) {
      LogUtils.debugInfo("add new mapFragment");
      // The flag and the lot reach the fragment through its factory method, and what the flag
      // selects is decided inside MapFragment.
      MapFragment mfragment = MapFragment.newInstance(true, parklotDto);
      // 如果Fragment为空，也就是第一次创建，就去直接添加
      FragmentTransaction transaction = fm.beginTransaction();
      transaction.add(R.id.rootView, mfragment);
      transaction.commit();
    } else {
      // 如果Fragment已存在，不再重复添加
      FragmentTransaction transaction = fm.beginTransaction();
      // Showing the fragment that was found, instead of adding a new one, avoids putting a second
      // map into the container.
      transaction.show(fragment);
      transaction.commit();
      LogUtils.debugInfo("found existing FragmentA, no need to add it again !!");
    }
  }

}
