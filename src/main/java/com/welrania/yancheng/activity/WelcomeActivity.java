/*
 * Runs a full-screen, three-page image carousel with a row of page dots, and then hands over to
 * the login screen. onCreate must call initData before initView, because initView gives the pager
 * the adapter that initData creates. initView must also run before initDots, because its
 * setContentView is what makes the dots container findable. The page-change listener keeps
 * mDotViews in step with the current page, and tapping the third page starts LoginActivity and
 * finishes this one.
 */
package com.welrania.yancheng.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrania.yancheng.R;
import com.welrania.yancheng.adapter.WelcomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {

    private WelcomeAdapter mAdapter;
    private Context mContext;
    private List<ImageView> mDotViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content view is set; this holds because
        // setContentView is only called later, inside initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = this;
        initData();
        initView();
        initDots();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.homepageactivity);
        ViewPager viewPaper = (ViewPager) findViewById(R.id.vp_start_welcome);
        LayoutInflater inflater = getLayoutInflater();
        List<View> list = new ArrayList<View>();
        // Each page inflates its own copy of welcome_item with no parent, and the root that comes
        // back is cast to ImageView.
        ImageView one = (ImageView) inflater.inflate(R.layout.welcome_item, null);
        one.setBackgroundResource(R.drawable.homepage_one);
        list.add(one);
        ImageView two = (ImageView) inflater.inflate(R.layout.welcome_item, null);
        two.setBackgroundResource(R.drawable.homepage_two);
        list.add(two);
        ImageView three = (ImageView) inflater.inflate(R.layout.welcome_item, null);
        three.setBackgroundResource(R.drawable.homepage_three);
        list.add(three);
        // tapping the last page moves on to login
        three.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The three views go to the adapter in page order, so page indexes 0 to 2 line up with dot
        // indexes 0 to 2 in mDotViews.
        mAdapter.setData(list);
        viewPaper.setAdapter(mAdapter);
        viewPaper.setOnPageChangeListener(listener);
    }

    private void initDots() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.dots);
        mDotViews = new ArrayList<ImageView>();
        // Fixed at 3 to match the three pages added in initView, so changing the page count means
        // changing this too.
        int len = 3;
        for (int i = 0; i < len; i++) {
            ImageView image = new ImageView(mContext);
            // Padding is in pixels, so two neighbouring dots end up 16 pixels apart (8 on each
            // side).
            image.setPadding(8, 0, 8, 0);
            // Dot 0 starts highlighted to match the pager's first page before any page change
            // arrives.
            if (i == 0) {
                image.setImageResource(R.drawable.orangepoint);
            } else {
                image.setImageResource(R.drawable.whitepoint);
            }
            mDotViews.add(image);
            layout.addView(image);
        }
    }

    private void initData() {
        mAdapter = new WelcomeAdapter();
    }

    /**
     * Assigned when the activity object is constructed, so it already exists when initView
     * registers it. initDots fills mDotViews later in the same onCreate, before any user swipe can
     * arrive.
     */
    ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {
            // Repaints every dot on each change. For example, selecting page 2 turns dots 0 and 1
            // white and dot 2 orange.
            for (int i = 0; i < mDotViews.size(); i++) {
                if (i == arg0) {
                    mDotViews.get(i).setImageResource(R.drawable.orangepoint);
                } else {
                    mDotViews.get(i).setImageResource(R.drawable.whitepoint);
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
