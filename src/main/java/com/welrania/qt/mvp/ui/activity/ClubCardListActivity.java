/*
 * Shows two pages, a card list fragment and a coupon fragment, in a ViewPager driven by a
 * two-button RadioGroup, and keeps the two in step both ways. Tapping a button moves the pager
 * through onCheckedChanged. Swiping fires onPageSelected, which checks the matching button and so
 * re-enters onCheckedChanged for the page already shown. initData builds the pager once the views
 * are bound, then posts a delayed status bar update through the shared handler, which onDestroy
 * clears.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.mvp.presenter.ClubCardListPresenter;
import com.welrania.qt.mvp.ui.fragment.ClubCardListFragment;
import com.welrania.qt.mvp.ui.fragment.ClubCouponFragment;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.mvp.Message;

/**
 * 会员卡列表页，两个标签页切换
 */
public class ClubCardListActivity extends BaseActivity<ClubCardListPresenter> implements me.jessyan.art.mvp.IView, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener{


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.btn01)
    RadioButton btn01;
    @BindView(R.id.btn02)
    RadioButton btn02;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rlyTop)
    RelativeLayout rlyTop;

    /**
     * The order of this list fixes the mapping both listeners rely on: index 0 is the card list
     * and pairs with btn01, and index 1 is the coupon page and pairs with btn02.
     */
    private List<Fragment> fragments;

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the activity
     * and the delayed status bar task runs there. onDestroy drops the task if it has not run yet.
     */
    private Handler handler  = new Handler();

    private void initViewPager(){
        radioGroup.setOnCheckedChangeListener(this);
        // A limit of 2 is more than the one other page, so neither fragment's view is torn down
        // when the user switches pages.
        viewpager.setOffscreenPageLimit(2);
        viewpager.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        ClubCardListFragment cardListFragment = ClubCardListFragment.newInstance();
        ClubCouponFragment clubCouponFragment = ClubCouponFragment.newInstance();
        fragments.add(cardListFragment);
        fragments.add(clubCouponFragment);
        // getCount and getItem read the fragments list directly, so the list has to be filled
        // before setAdapter is called.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }
        };

        viewpager.setAdapter(adapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch moves the pager and swaps the two background drawables, so the checked
        // button shows the selected shape and the other shows the unselected one.
        switch (checkedId) {
            case R.id.btn01:
                viewpager.setCurrentItem(0);
                btn02.setChecked(false);
                btn01.setChecked(true);
                btn02.setBackgroundResource(R.drawable.shape_unselect_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_btn);
                break;
            case R.id.btn02:
                viewpager.setCurrentItem(1);
                btn02.setChecked(true);
                btn01.setChecked(false);
                btn02.setBackgroundResource(R.drawable.shape_select_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_btn);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending callback here stops the delayed status bar task from touching
        // immersionBar after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Calling radioGroup.check here fires onCheckedChanged, whose setCurrentItem then targets
        // the page that is already current. The backgrounds are set again here so a swipe updates
        // them even without a tap.
        switch (position) {
            case 0:
                radioGroup.check(R.id.btn01);
                btn02.setBackgroundResource(R.drawable.shape_unselect_btn);
                btn01.setBackgroundResource(R.drawable.shape_select_btn);
                break;
            case 1:
                radioGroup.check(R.id.btn02);
                btn02.setBackgroundResource(R.drawable.shape_select_btn);
                btn01.setBackgroundResource(R.drawable.shape_unselect_btn);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.img_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_club_card_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViewPager();
        // The status bar is switched to dark text 500 ms later rather than at once. Posting
        // through the handler lets onDestroy cancel the task.
        handler.postDelayed(() -> {
            immersionBar.reset().statusBarDarkFont(true).init();
        }, 500);
    }


    @Override
    public ClubCardListPresenter createPresenter() {
        return new ClubCardListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(String message) {
        ArtUtils.makeText(message);
    }

    @Override
    public void handleMessage(Message message) {
        // No message codes are handled, so every message is ignored.
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
