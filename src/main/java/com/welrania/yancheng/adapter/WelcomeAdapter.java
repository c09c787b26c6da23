/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page is added to the container when
 * shown and removed when dropped, and the view itself is the page key.
 */
package com.welrania.yancheng.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 引导页适配器: one page per view.
 */
public class WelcomeAdapter extends PagerAdapter {
    private List<View> mViews;

    /**
     * Must run before the pager first asks for getCount, which reads this list.
     */
    public void setData(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
