/*
 * Backs a two-tab order pager, unpaid first and all records second, building each tab's fragment
 * on request and taking titles from TITLES.
 */
package com.welrania.qt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.welrania.qt.mvp.ui.fragment.AllRecordFragment;
import com.welrania.qt.mvp.ui.fragment.UnpaidFragment;

public class OrderTabPagerAdapter extends FragmentPagerAdapter {
  private static final String[] TITLES = {"待支付", "全部"};

  public OrderTabPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public int getCount() {
    return TITLES.length;
  }

  @Override public Fragment getItem(int position) {

    switch (position){
      case 0: return UnpaidFragment.newInstance();
      case 1: return AllRecordFragment.newInstance();
      default:break;
    }
    // Positions other than the two cases return null; getCount keeps the pager to positions 0 and
    // 1.
    return null;
  }

  @Override public CharSequence getPageTitle(int position) {
    return TITLES[position];
  }
}
