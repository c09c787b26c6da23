/*
 * Shows the user's parking records as swipeable pages with a row of dot indicators, or a separate
 * empty view. initData styles the status bar and asks the presenter for the vehicle list. Replies
 * come back through handleMessage: what 0 requests the parking records, what 2 delivers them and
 * shows the paging view, and 3 and 100 show the empty view. setupPages builds one CarParkFragment
 * and one dot per record, and onPageSelected keeps the dots in step with the current page.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.model.entity.ParkingRecordCacheDto;
import com.welrania.qt.mvp.model.event.FinishActMsg;
import com.welrania.qt.mvp.presenter.HomeParkCarPresenter;
import com.welrania.qt.mvp.ui.fragment.CarParkFragment;
import com.welrania.qt.mvp.ui.utils.CheckUtils;
import com.welrania.qt.mvp.ui.widget.loading.ResponseDialog;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 智能停车场
 */
public class IntelligentParkActivity extends BaseActivity<HomeParkCarPresenter> implements IView, ViewPager.OnPageChangeListener {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.noCarPark)
    LinearLayout noCarPark;//无停车的界面
    @BindView(R.id.content)
    ViewPager mViewPager;
    @BindView(R.id.dots)
    LinearLayout layout;
    @BindView(R.id.haveCarPark)
    FrameLayout haveCarPark;//有停车的界面
    private ImmersionBar immersionBar2;

    /**
     * The same list object is handed to each ParkPagerAdapter, so clearing it in setupPages also
     * empties the adapter set before.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created in initData, so setupPages and onPageSelected must not run earlier.
     */
    private List<ImageView> dotViews;
    private ParkPagerAdapter pagerAdapter;
    private List<ParkingRecordCacheDto> parkingRecords;

    /**
     * Handles event-bus posts tagged "pay_finish". A non-null message finishes the activity.
     */
    @Subscriber(tag = "pay_finish")
    private void finishAct(FinishActMsg msg) {
        if (msg != null) {
            finish();
        }
    }

    @OnClick({R.id.back_img})
    public void onViewClicked() {
        finish();
    }

    private void setupPages() {
        // Fragments, dots and dot views are all cleared first, so a repeated result does not add
        // pages or dots on top of the old ones.
        fragments.clear();
        dotViews.clear();
        layout.removeAllViews();
        if (CheckUtils.isNotEmpty(parkingRecords)) {
            for (int i = 0; i < parkingRecords.size(); i++) {
                ImageView imageView = new ImageView(this);
                // Padding is in pixels: 8 on each side of every dot.
                imageView.setPadding(8, 0, 8, 0);
                // The first dot is drawn as c1 and the rest as c2, matching what onPageSelected
                // sets for page 0.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.c1);
                } else {
                    imageView.setImageResource(R.drawable.c2);
                }
                dotViews.add(imageView);
                layout.addView(imageView);
                fragments.add(CarParkFragment.newInstance(parkingRecords.get(i)));
            }
        }
        // With no records, the pager gets an adapter with zero pages and the dot row stays empty.
        pagerAdapter = new ParkPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        immersionBar2 = ImmersionBar.with(this);
        // Adds top margin to backImg so it sits below the status bar, and uses light status-bar
        // icons on the status_bar colour.
        immersionBar2.titleBarMarginTop(backImg).statusBarDarkFont(false).statusBarColor(R.color.status_bar).init();
        dotViews = new ArrayList<>();
        mViewPager.addOnPageChangeListener(this);
        // Each presenter request gets a Message targeting this activity, so results come back
        // through handleMessage.
        presenter.loadVehicleList(Message.obtain(this));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_intelligent_park;
    }

    @Override
    public HomeParkCarPresenter createPresenter() {
        return new HomeParkCarPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        ResponseDialog.showLoading(this);
    }

    @Override
    public void hideLoading() {
        ResponseDialog.closeLoading();
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                presenter.loadParkingRecords(Message.obtain(this));
                break;
            case 2:
                // Unchecked cast: for case 2, message.obj must hold a List<ParkingRecordCacheDto>.
                parkingRecords = (List<ParkingRecordCacheDto>) message.obj;
                haveCarPark.setVisibility(View.VISIBLE);
                noCarPark.setVisibility(View.GONE);
                setupPages();
                break;
            case 3:
                haveCarPark.setVisibility(View.GONE);
                noCarPark.setVisibility(View.VISIBLE);
                break;
            case 100:
                ArtUtils.makeText("暂无绑定车辆");
                haveCarPark.setVisibility(View.GONE);
                noCarPark.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar2 != null) {
            immersionBar2.destroy();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        // Example: with three dots and page 2 selected, dots 0 and 1 get c2 and dot 2 gets c1.
        for (int i = 0; i < dotViews.size(); i++) {
            if (i == pageIndex) {
                dotViews.get(i).setImageResource(R.drawable.c1);
            } else {
                dotViews.get(i).setImageResource(R.drawable.c2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves pages straight from the list it was given. getCount and getItem read that list at
     * call time.
     */
    public class ParkPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public ParkPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
