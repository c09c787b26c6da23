/*
 * Builds the home screen: an auto-playing banner pager, a scrolling row of consult titles, a
 * weather line and four shortcut tiles, with a HomeParkCarFragment embedded in R.id.car_layout.
 * initData attaches that child and asks the presenter for the weather, the consult list and the
 * banner list. The presenter replies through handleMessage, which picks the update by msg.what.
 * onHiddenChanged pauses the animations while hidden; when shown again it restarts them, reloads
 * the consult and banner lists and refreshes the child. HomeFragment_ViewBinding fills the view
 * fields and clears them again in unbind.
 */
package com.welrania.qt.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.adapter.BannerPagerAdapter;
import com.welrania.qt.adapter.MainMoreTypeAdapter;
import com.welrania.qt.mvp.model.entity.ConsultListDto;
import com.welrania.qt.mvp.model.entity.WeatherBean;
import com.welrania.qt.mvp.presenter.HomeFragmentPresenter;
import com.welrania.qt.mvp.ui.activity.ArrearsPayActivity;
import com.welrania.qt.mvp.ui.activity.CarManagerActivity;
import com.welrania.qt.mvp.ui.activity.NewBindCarActivity;
import com.welrania.qt.mvp.ui.activity.NoticeListActivity;
import com.welrania.qt.mvp.ui.utils.ToastUtils;
import com.welrania.qt.mvp.ui.widget.AutoPlayViewPager;
import com.welrania.qt.mvp.ui.widget.MarqueeView;
import com.welrania.yancheng.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.mvp.IView;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment<HomeFragmentPresenter> implements IView  , ViewPager.OnPageChangeListener {


    /**
     * The view fields are assigned by HomeFragment_ViewBinding and set back to null by its unbind,
     * so code running outside the view's lifetime can see null here.
     */
    @BindView(R.id.viewpager)
    AutoPlayViewPager                            viewpager;
    @BindView(R.id.linears)
    LinearLayout linears;
    @BindView(R.id.rly_container)
    RelativeLayout rlyContainer;
    @BindView(R.id.car_layout)
    FrameLayout carLayout;
    @BindView(R.id.imgSelfPay)
    LinearLayout imgSelfPay;
    @BindView(R.id.imgBindCar)
    LinearLayout imgBindCar;
    @BindView(R.id.imgNetService)
    LinearLayout imgNetService;
    @BindView(R.id.imgAppreciation)
    LinearLayout imgAppreciation;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.llyMarqueeView)
    LinearLayout llyMarqueeView;






    /**
     * Set by addParkCarFragment; onHiddenChanged uses it to refresh the parking card when this
     * fragment is shown again.
     */
    private HomeParkCarFragment  parkCarFragment;


    /**
     * Reuses a child restored into R.id.car_layout; otherwise makes a new one and adds it there
     * through the child fragment manager, so it follows this fragment's lifecycle. If the add
     * throws, the error is only printed and parkCarFragment stays assigned but not attached.
     */
    private void  addParkCarFragment(){
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child fragment manager restores its children itself, so looking one
        // up by container id avoids stacking a second card in the same FrameLayout.
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.car_layout);
        parkCarFragment = restored instanceof HomeParkCarFragment ? (HomeParkCarFragment) restored : HomeParkCarFragment.newInstance();

        // A fresh instance from newInstance() is not yet added, so the first run takes this
        // branch.
        if (!parkCarFragment.isAdded()){
            try {
                fragmentTransaction.add(R.id.car_layout,parkCarFragment);
                fragmentTransaction.commit();
            }catch (Exception  e){
                System.out.println("***home add fragment have exception!");
            }

        }else {
            fragmentTransaction.show(parkCarFragment);
        }
    }
    //创建该fragment
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    /**
     * Fires when this fragment is shown or hidden by a transaction rather than paused. While
     * hidden, the banner and marquee stop animating. On show they restart, and the consult and
     * banner lists reload; the weather is loaded only in initData(Bundle).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01---隐藏了-->"+hidden);

            if (viewpager != null) {
                viewpager.stop();
            }

            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        } else {

            LogUtils.debugInfo("onHiddenChanged停车记录HomeFragment01---显示了-->"+hidden);

            if (viewpager != null) {
                viewpager.start();
            }

            if (marqueeView != null) {
                marqueeView.startFlipping();
            }

            //重新跟进fragment更新ui
            mPresenter.loadConsultList(Message.obtain(this));
            mPresenter.loadNewsList(Message.obtain(this));


            // isVisible is true only when the child is added, has a view and is not hidden, so a
            // detached or hidden card is not asked to reload.
            if (parkCarFragment != null && parkCarFragment.isVisible()) {
                parkCarFragment.refresh(null);
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debugInfo("homeFragment---->onResume");
    }


    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debugInfo("homeFragment---->onStop");
    }
	
	   
    @OnClick({R.id.imgSelfPay, R.id.imgBindCar, R.id.imgNetService, R.id.imgAppreciation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSelfPay:
                // Passes fromPage 0, the same key and value HomeParkCarFragment sends to
                // UserPayActivity when it opens it from home.
                Intent  intent = new Intent(mActivity, NewBindCarActivity.class);
                intent.putExtra("fromPage",0);
                ArtUtils.startActivity(mActivity,intent);


                break;
            case R.id.imgBindCar:
                Intent intent1 = new Intent(mActivity, CarManagerActivity.class);
                ArtUtils.startActivity(mActivity, intent1);
                break;
            case R.id.imgNetService:
                Intent intent2 = new Intent(mActivity, ArrearsPayActivity.class);
                ArtUtils.startActivity(mActivity, intent2);
                break;
            case R.id.imgAppreciation:
                // This tile shows only a toast and opens no screen.
                showMessage("开发中");
                break;


            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        new ArrayList<>();

        // The child is attached before the loads start; its own onResume loads the vehicle data.
        addParkCarFragment();//添加停车记录区域Fragment

        //加载天气数据
        mPresenter.loadWeather(Message.obtain(this));
        //加载消息数据
        mPresenter.loadConsultList(Message.obtain(this));
         //加载轮播图数据
        mPresenter.loadNewsList(Message.obtain(this));


    }

    @Override
    public HomeFragmentPresenter obtainPresenter() {

        // The presenter is built with an adapter created on the host activity; mActivity must
        // already be set when obtainPresenter runs.
        MainMoreTypeAdapter helpTypeAdapter = new MainMoreTypeAdapter(mActivity);
        return new HomeFragmentPresenter(ArtUtils.obtainAppComponentFromContext(mActivity), helpTypeAdapter);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Dispatches on msg.what: 0 is weather, 2 is the consult list, 3 is a consult failure and 7 is
     * the banner list. msg.obj is cast to the type each code expects, and a mismatch throws
     * ClassCastException.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {


            case 0://天气数据
                WeatherBean weatherBean = (WeatherBean)msg.obj;

                String weather = weatherBean.getWeather();
                String temperature = weatherBean.getTemperature();

                // For example, weather "Cloudy" and temperature "18" give the fixed prefix, then
                // "Cloudy", a tab and the temperature label followed by "18℃".
                String content00 ="今日盐城:"+weather+"\t温度:"+temperature+"℃";

                tvWeather.setText(content00);

                break;
            case 2://消息列表
                llyMarqueeView.setVisibility(View.VISIBLE);
                // The unchecked cast trusts the presenter to send an ArrayList of ConsultListDto
                // for code 2; an empty list starts the marquee with no titles.
                ArrayList<ConsultListDto> consultList = (ArrayList<ConsultListDto>) msg.obj;
                List<String> list = new ArrayList<>();
                for (ConsultListDto dto : consultList) {
                    list.add(dto.getTitle()); //添加数据
                }
                marqueeView.startWithList(list);
                // The listener is replaced on every reply and captures this reply's list, so a tap
                // on any title opens NoticeListActivity with the whole list rather than the tapped
                // item.
                marqueeView.setOnItemClickListener((position, textView) -> {
                    //消息列表Activity
                    Intent intent = new Intent(mActivity, NoticeListActivity.class);
                    intent.putParcelableArrayListExtra("list", consultList);
                    startActivity(intent);

                });
                break;

            case 3://查询消息数据异常
                llyMarqueeView.setVisibility(View.GONE);

                break;


            case 7://获取轮播图列表
                List newsList = (List) msg.obj;
                // Every banner reply builds a new adapter, which replaces the one set by the
                // previous reply.
                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(mActivity);
                viewpager.setAdapter(bannerPagerAdapter);
                bannerPagerAdapter.setNewsList(newsList);
                viewpager.setDirection(AutoPlayViewPager.Direction.LEFT);
                // The pager starts far from item 0 so there are many pages to scroll back through;
                // with 5 banners it starts at item 1000, and with an empty list at item 0.
                viewpager.setCurrentItem(newsList.size() * 200);
                viewpager.start();
                viewpager.addOnPageChangeListener(this);
                break;

            default:
                break;
        }
    }



    /**
     * The three page-change callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
