/*
 * Hosts three tab pages in one container and switches between them by hiding and showing fragments
 * rather than replacing them. Each page is created the first time its tab is chosen and is added
 * under a fixed tag; later switches hide the other pages and show that one. The tag of the visible
 * page is kept in currentIndex, saved in the instance state, and used after re-creation to find
 * the fragments again by the same tags. Each time the screen resumes it also starts a version
 * check.
 */
package com.welrania.qt.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrania.qt.app.BaseActivity;
import com.welrania.qt.app.ServerAddress;
import com.welrania.qt.filter.PermissiveRule;
import com.welrania.qt.filter.VersionCheckDialog;
import com.welrania.qt.mvp.ui.fragment.HomeFragment;
import com.welrania.qt.mvp.ui.fragment.MapFragment;
import com.welrania.qt.mvp.ui.fragment.MeFragment;
import com.welrania.qt.mvp.ui.widget.TabBar;
import com.welrania.yancheng.R;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.tab_home)
    TabBar tabHome;
    @BindView(R.id.tab_map)
    TabBar tabMap;
    @BindView(R.id.tab_me)
    TabBar tabMe;

    /**
     * Each stays null until its tab is first shown, or until restoreState finds an existing
     * fragment with the matching tag.
     */
    private HomeFragment homeFragment;
    private MapFragment mapFragment;
    private MeFragment meFragment;

    private FragmentManager fragmentManager;
    /**
     * Tag of the visible page: homeFragment, mapFragment or meFragment. It is also the fragment
     * tag and the value saved under mCurrentIndex.
     */
    private String currentIndex;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragmentManager = obtainFragmentManager();

        // On re-creation the fragment manager already holds the fragments added earlier, so they
        // are looked up instead of being added a second time.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            selectTab("homeFragment");
            currentIndex = "homeFragment";
        }
    }

    @Override
    protected void onDestroy() {

        for (Fragment fragment : obtainFragmentManager().getFragments()) {
            beginTransaction().remove(fragment);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the version check every time the screen returns to the foreground, not only on
        // first start.
        requestVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that restoreState reads back.
        outState.putString("mCurrentIndex", currentIndex);
        me.jessyan.art.utils.LogUtils.debugInfo("fragment保存状态：------------>" + currentIndex);
    }

    private void restoreState(Bundle savedInstanceState) {

        currentIndex = savedInstanceState.getString("mCurrentIndex");
        me.jessyan.art.utils.LogUtils.debugInfo("fragment恢复状态：------------>" + currentIndex);

        // These tags must match the ones passed to addFragment in the show methods. A tab never
        // shown before gives null here and is created later when it is chosen.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("homeFragment");
        mapFragment = (MapFragment) fragmentManager.findFragmentByTag("mapFragment");
        meFragment = (MeFragment) fragmentManager.findFragmentByTag("meFragment");

        selectTab(currentIndex);
    }

    /**
     * Hides every page and deselects every tab, then shows only the requested one. An unrecognized
     * tag leaves all pages hidden but is still stored as currentIndex. The tag must be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    private void selectTab(String curentTag) {

        hideAllFragments();
        switch (curentTag) {

            case "homeFragment":
                showHomeFragment();
                break;
            case "mapFragment":
                showMapFragment();
                break;
            case "meFragment":
                showMeFragment();
                break;
            default:
                break;
        }
        currentIndex = curentTag;
    }

    private void showHomeFragment() {
        if (!tabHome.isSelected()) {
            tabHome.setSelected(true);
        }
        // The first visit creates the fragment and adds it under its tag. Later visits only show
        // the instance that hideAllFragments hid.
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            addFragment(R.id.container, homeFragment, "homeFragment");
        } else {
            FragmentTransaction transaction = beginTransaction();
            transaction.show(homeFragment);
            transaction.commit();
        }
    }

    private void showMapFragment() {
        if (!tabMap.isSelected()) {
            tabMap.setSelected(true);
        }
        // Uses the same create-or-show pattern as showHomeFragment.
        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            addFragment(R.id.container, mapFragment, "mapFragment");
        } else {
            FragmentTransaction transaction = beginTransaction();
            transaction.show(mapFragment);
            transaction.commit();
        }
    }

    private void showMeFragment() {
        if (!tabMe.isSelected()) {
            tabMe.setSelected(true);
        }
        // Uses the same create-or-show pattern as showHomeFragment.
        if (meFragment == null) {
            meFragment = MeFragment.newInstance();
            addFragment(R.id.container, meFragment, "meFragment");
        } else {
            FragmentTransaction transaction = beginTransaction();
            transaction.show(meFragment);
            transaction.commit();
        }
    }

    @Override
    public me.jessyan.art.mvp.IPresenter createPresenter() {
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Caches the support fragment manager on first use, so onDestroy and the helpers can call it
     * even before initView has set the field.
     */
    public FragmentManager obtainFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }


    public FragmentTransaction beginTransaction() {
        return obtainFragmentManager().beginTransaction();
    }

    public void addFragment(@IdRes int containerViewId, Fragment mFragment, String tag) {
        FragmentTransaction transaction = beginTransaction();
        transaction.add(containerViewId, mFragment, tag);
        transaction.commit();
    }

    public void hideFragment(Fragment mFragment) {
        // Skips the transaction when the fragment is already hidden.
        if (!mFragment.isHidden()) {
            FragmentTransaction transaction = beginTransaction();
            transaction.hide(mFragment);
            transaction.commit();
        }
    }

    private void hideAllFragments() {
        if (homeFragment != null) {
            hideFragment(homeFragment);
        }
        if (mapFragment != null) {
            hideFragment(mapFragment);
        }
        if (meFragment != null) {
            hideFragment(meFragment);
        }
        // Highlighting is cleared here, so the show method that follows leaves exactly one tab
        // selected.
        tabHome.setSelected(false);
        tabMap.setSelected(false);
        tabMe.setSelected(false);
    }

    /**
     * 检查版本更新
     */
    private void requestVersion() {
        // Builds a GET request whose address passes through ServerAddress.of. One
        // VersionCheckDialog serves as both the check callback and the download callback, and
        // PermissiveRule is set as the update strategy.
        g.a.a.a.e.CheckEntity request = new g.a.a.a.e.CheckEntity();
        request.setMethod("GET");
        request.setUrl(ServerAddress.of("http://203.0.113.54:1080/city_app-inf/sys/android/version"));
        VersionCheckDialog listener = new VersionCheckDialog(this, false);
        g.a.a.a.UpdateBuilder versionCheck = g.a.a.a.UpdateBuilder.create();
        versionCheck.setCheckCallback((g.a.a.a.c.CheckCallback) listener);
        versionCheck.setDownloadCallback((g.a.a.a.c.DownloadCallback) listener);
        versionCheck.setUpdateStrategy(new PermissiveRule());
        versionCheck.setCheckEntity(request);
        versionCheck.check();
    }

    @OnClick({R.id.tab_home, R.id.tab_map, R.id.tab_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                // Tapping the tab that is already shown does nothing, so no hide or show
                // transactions are committed for it. currentIndex is set in initView, before any
                // click can arrive.
                if (!currentIndex.equals("homeFragment")) {
                    selectTab("homeFragment");
                }
                break;
            case R.id.tab_map:
                if (!currentIndex.equals("mapFragment")) {
                    selectTab("mapFragment");

                }
                break;
            case R.id.tab_me:
                if (!currentIndex.equals("meFragment")) {
                    selectTab("meFragment");
                }
                break;
        }
    }
}
