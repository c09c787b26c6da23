/*
 * Shows a three-page full-screen intro that leads to LoginActivity. onCreate removes the title bar
 * and status bar, then builds the adapter, the pager pages and the dot indicators in that order.
 * Page changes recolour the dots, and a tap on the third page opens LoginActivity and finishes
 * this activity.
 */
package com.welrania.qt.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welrania.qt.adapter.ViewListPagerAdapter;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    private Context context;
    private List<ImageView> dots;
    private ViewListPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去掉顶部状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;

        // The order matters. The adapter must exist before initViewPager attaches it.
        // initViewPager calls setContentView, which must come after requestWindowFeature and must
        // come before initDots looks up the dots container.
        initAdapter();
        initViewPager();
        initDots();

    }

    private void initAdapter() {
        adapter = new ViewListPagerAdapter();
    }

    private void initViewPager() {
        setContentView(R.layout.activity_guide);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_start_welcome);
        LayoutInflater inflater = getLayoutInflater();
        List<View> views = new ArrayList<>();
        // Inflated without a parent; each page view is attached only by the adapter.
        ImageView image1 = (ImageView) inflater.inflate(R.layout.guide_item, null);
        image1.setBackgroundResource(R.drawable.homepage_one);
        views.add(image1);
        ImageView image2 = (ImageView) inflater.inflate(R.layout.guide_item, null);
        image2.setBackgroundResource(R.drawable.homepage_two);
        views.add(image2);
        ImageView image3 = (ImageView) inflater.inflate(R.layout.guide_item, null);
        image3.setBackgroundResource(R.drawable.homepage_three);
        views.add(image3);

        // Only the last page reacts to taps. finish removes the guide, so back does not return to
        // it.
        image3.setOnClickListener(v -> {
            Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
            GuideActivity.this.startActivity(intent);
            GuideActivity.this.finish();
        });

        adapter.setViews(views);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(pageChangeListener);
    }

    private void initDots() {
        LinearLayout dotsContainer = (LinearLayout) findViewById(R.id.dots);
        dots = new ArrayList<>();
        // The dot count is fixed at 3 to match the three pages, so adding a page means changing
        // both.
        for (int i = 0; i < 3; i++) {
            ImageView dot = new ImageView(context);
            // setPadding takes pixels, so the gap between dots does not scale with screen density.
            dot.setPadding(8, 0, 8, 0);
            if (i==0){
                dot.setImageResource(R.drawable.orangepoint);
            }else {
                dot.setImageResource(R.drawable.whitepoint);
            }

            dots.add(dot);
            dotsContainer.addView(dot);
        }
    }

    /**
     * Initialised as a field, so it already exists when initViewPager registers it during
     * onCreate.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the dot at the selected index is orange. For example, moving to page 2 turns
            // dots 0 and 1 white and dot 2 orange.
            for (int i = 0; i < dots.size(); i++) {
                if (i == position) {
                    dots.get(i).setImageResource(R.drawable.orangepoint);
                } else {
                    dots.get(i).setImageResource(R.drawable.whitepoint);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
}
