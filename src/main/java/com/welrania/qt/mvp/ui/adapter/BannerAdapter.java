/*
 * Feeds a ViewPager with banner pages that loop without end over a news list and open a detail
 * screen on tap. getCount reports Integer.MAX_VALUE whenever the list reference is non-null.
 * instantiateItem maps any page position onto the list with position modulo size. Each page shows
 * a banner image and title. With an empty list it shows a default image and hides the title area.
 */
package com.welrania.qt.mvp.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrania.qt.R;
import com.welrania.qt.mvp.model.entity.NewsListDto;
import com.welrania.qt.mvp.ui.activity.NewsDetailActivity;
import com.welrania.qt.mvp.ui.utils.ImageLoader;
import com.welrania.qt.mvp.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Activity activity;
    /**
     * 图片内容
     */
    private List<NewsListDto> banners = new ArrayList<>();

    public BannerAdapter(Context context) {
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        this.activity = (Activity) context;
    }

    /**
     * The old list is cleared unless the same list is passed again, then the caller's list is
     * kept by reference, not copied. Null leaves the cleared old list in place.
     */
    public void setBanners(List<NewsListDto> banners) {
        // Clearing the old list empties it in place, so a caller still holding that list sees it
        // emptied.
        if (this.banners != null && this.banners != banners) {
            this.banners.clear();
        }
        if (banners == null) return;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A non-null list gives MAX_VALUE even when empty; instantiateItem then takes the empty
        // branch instead of dividing by a zero size.
        return banners == null ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the view is attached to the container below.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_banner_layout, null);
        RelativeLayout rly = (RelativeLayout) inflate.findViewById(R.id.rlyBg);
        ImageView iv = (ImageView) inflate.findViewById(R.id.imgBanner);
        TextView title = (TextView) inflate.findViewById(R.id.tvTitle);
        if (StringUtils.isNotEmptyList(banners)) {
            rly.setVisibility(View.VISIBLE);
            // The modulo wraps the huge page range onto the list: with 3 banners, position 7 shows
            // banner 7 % 3 = 1.
            String url = banners.get(position % banners.size()).getPic();
            ImageLoader.getInstance().loadWithPlaceholder(activity.getApplicationContext(), url, R.drawable.app_banner_loading, iv);
            String tv = banners.get(position % banners.size()).getTitle();
            if (StringUtils.isNotEmpty(tv)) {
                title.setText(tv);
            }
        } else {
            iv.setBackgroundResource(R.drawable.bannerone);
            rly.setVisibility(View.GONE);
        }
        // Runs on every page, in both branches.
        iv.setImageResource(R.drawable.bannerone);
        // The banner is looked up again at click time with the captured position, so it uses
        // whatever list is current then. An empty list or a missing code does nothing.
        iv.setOnClickListener(v -> {
            if (StringUtils.isNotEmptyList(banners)) {
                String code = banners.get(position % banners.size()).getCode();
                if (StringUtils.isNotEmpty(code)) {
                    Intent intent = new Intent(activity, NewsDetailActivity.class);
                    intent.putExtra("code", code);
                    activity.startActivity(intent);
                }
            }
        });
        // The page view is both added to the container and returned as the key; isViewFromObject
        // and destroyItem rely on that identity.
        container.addView(inflate);
        return inflate;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
