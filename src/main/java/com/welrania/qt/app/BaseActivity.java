/*
 * Base activity that screens extend to share setup and teardown. onCreate inflates the layout from
 * getLayoutId, binds views with ButterKnife, optionally styles the status bar, then calls setUp
 * for subclass work. setPresenter stores the presenter in two public fields, and provideCache
 * builds a per-activity cache lazily from the app component. onDestroy undoes the setup: it hides
 * an open soft keyboard, unbinds views, drops the presenter and releases the status bar.
 */
package com.welrania.qt.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.welrania.qt.mvp.ui.utils.KeyboardUtils;
import com.welrania.yancheng.R;

import me.jessyan.art.mvp.IPresenter;

/**
 * <p>说明:在这里可以统一处理 {@link Activity} 的一些操作
 *
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements me.jessyan.art.base.e.IActivity<P> {
    protected final String tag = this.getClass().getSimpleName();
    public P presenter;
    public P mPresenter;
    protected ImmersionBar immersionBar;

    private Unbinder unbinder;
    private me.jessyan.art.b.h.Cache<String, Object> cache;

    @Override
    public void setPresenter(P presenter) {
        this.presenter = mPresenter = presenter;
    }

    @Override
    public synchronized me.jessyan.art.b.h.Cache<String, Object> provideCache() {
        if (cache == null) {
            cache = me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).cacheFactory().build(me.jessyan.art.b.h.CacheType.e);
        }
        return cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout or binding failures are only logged, so setUp still runs even when views were not
        // bound.
        try {
            //绑定 layout
            int layoutResID = getLayoutId(savedInstanceState);
            //如果布局 id 为 0, 框架则不会调用 setContentView(), 当然也不会 Bind ButterKnife
            if (layoutResID != 0) {
                setContentView(layoutResID);
                //绑定到 butterknife
                unbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            me.jessyan.art.utils.LogUtils.debugInfo("***绑定控件有异常"+e.toString());
        }

        // Subclasses return false from isImmersionBarEnabled to skip status bar styling;
        // immersionBar then stays null, which onDestroy checks.
        if(isImmersionBarEnabled())
            initImmersionBar();

        setUp(savedInstanceState);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The framework helper gets the first chance to build a view for this tag; only when it
        // returns null does normal AppCompat inflation run.
        View v = me.jessyan.art.utils.ThirdViewUtil.createView(name, context, attrs);
        if(v == null){
            v = super.onCreateView(name, context, attrs);
        }
        return v;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
        // unbinder stays null when getLayoutId returned 0 or binding threw, and the EMPTY unbinder
        // has nothing to release, so both are skipped.
        if (unbinder != null && unbinder != Unbinder.EMPTY)
            unbinder.unbind();
        this.presenter = null;
        this.unbinder = null;
        if(immersionBar != null)
            immersionBar.destroy();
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (this.presenter == null) {
            this.presenter = providePresenter();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    protected void unregisterEventBus() {
        // Hides the soft keyboard if it is still open so it does not stay up after the activity
        // goes away.
        if (KeyboardUtils.isKeyboardOpen(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Fits content below the status bar, colours it with R.color.chocolate and uses dark
        // icons; the instance is kept so onDestroy can destroy it.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.chocolate)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * 是否可以使用沉浸式，默认可以
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
