package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.ExceedMouthFragment;
import com.welrania.qt.mvp.ui.fragment.ValidMouthFragment;

public class MonthCardTabPagerAdapter extends FragmentPagerAdapter {
  /**
   * The order must match the cases in getItem. getCount is taken from this array's length.
   */
  private static final String[] TITLES = {"有效包月", "过期包月"};

  public MonthCardTabPagerAdapter(FragmentManager fm) {
    super(fm);

  }

  @Override public int getCount() {
    return TITLES.length;
  }

  @Override public Fragment getItem(int position) {

    // Any position past the two tabs gets null instead of a fragment.
    switch (position){
      case 0: return ValidMouthFragment.newInstance();
      case 1: return ExceedMouthFragment.newInstance();
      default:break;
    }
    return null;
  }

  @Override public CharSequence getPageTitle(int position) {
    return TITLES[position];
  }
}
