/*
 * Feeds a ViewPager banner that pages endlessly over a list of news items. setNewsList swaps in
 * the data, getCount reports a huge page count, and instantiateItem maps each page position onto
 * the list with a modulo. Each page is inflated fresh, added to the container and returned as its
 * own key, so isViewFromObject compares by identity and destroyItem only has to remove it. Tapping
 * a banner opens the news detail screen with that item's code.
 */
package com.welrania.qt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<NewsListDto> newsList = new ArrayList<>();
    private Activity activity;

    public BannerPagerAdapter(Context context) {
        // The context is cast to Activity at construction, so passing any other kind of Context
        // fails here rather than later at startActivity.
        this.activity = (Activity) context;
    }

    /**
     * The previous list is cleared, then a copy of the new one is kept, so the caller's list is
     * never emptied. A null argument only clears, leaving an empty list.
     */
    public void setNewsList(List<NewsListDto> newsList) {
        List<NewsListDto> items = newsList == null ? null : new ArrayList<>(newsList);
        if (this.newsList != null) this.newsList.clear();
        if (items != null) this.newsList = items;
    }

    // 页数取最大值以实现循环轮播
    @Override
    public int getCount() {
        return newsList == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_banner_layout, null);
        RelativeLayout rlyBg = view.findViewById(R.id.rlyBg);
        ImageView imgBanner = view.findViewById(R.id.imgBanner);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        // With no items, the title overlay is hidden and only the fixed banner drawable shows.
        if (CheckUtils.hasItems(newsList)) {
            rlyBg.setVisibility(View.VISIBLE);
            // The modulo maps the unbounded page position onto the list. For example, with 3
            // items, position 7 shows index 1 and position 9 wraps back to index 0.
            String pic = newsList.get(position % newsList.size()).getPic();
            ImageLoader.getInstance().loadImage(activity.getApplicationContext(), pic, R.drawable.app_banner_loading, imgBanner);
            String title = newsList.get(position % newsList.size()).getTitle();
            if (CheckUtils.isNotEmpty(title)) {
                tvTitle.setText(title);
            }
        } else {
            imgBanner.setBackgroundResource(R.drawable.bannerone);
            rlyBg.setVisibility(View.GONE);
        }

        imgBanner.setImageResource(R.drawable.bannerone);
        imgBanner.setOnClickListener(v -> {
            // The list is read again at tap time, not when the page was built, so a click uses
            // whatever setNewsList has installed since then. Items without a code do nothing.
            if (CheckUtils.hasItems(newsList)) {
                String code = newsList.get(position % newsList.size()).getCode();
                if (CheckUtils.isNotEmpty(code)) {
                    activity.startActivity(new Intent(activity, NewsDetailActivity.class).putExtra("code", code));
                }
            }
        });
        container.addView(view);
        return view;
    }
}
