/*
 * Stand-in for the MVPArt framework: IActivity, which the framework's ActivityLifecycle drives. The app's
 * screens were written against several names of it, all kept here: the layout id getLayoutId(Bundle); the
 * set-up initData(Bundle) / initView(Bundle) / initViews(Bundle), which setUp(Bundle) runs in turn; the
 * presenter createPresenter() / initPresenter() / obtainPresenter(), of which providePresenter() takes the
 * first that gives one. A screen overrides one name of each; the others stay at their defaults.
 */
package me.jessyan.art.base.e;

import android.os.Bundle;

public interface IActivity<P extends me.jessyan.art.mvp.IPresenter> {
    void setPresenter(P presenter);

    me.jessyan.art.b.h.Cache<String, Object> provideCache();

    boolean useEventBus();

    /** Whether the framework drives this screen's fragments. */
    boolean useFragment();

    /** Sets the screen up after its content view. */
    default void setUp(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
    }

    /** The presenter for setPresenter(P), or null. */
    default P providePresenter() {
        P presenter = createPresenter();
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter == null) {
            presenter = obtainPresenter();
        }
        return presenter;
    }

    /** Layout id to set as content view, or 0 for none. */
    default int getLayoutId(Bundle savedInstanceState) {
        return 0;
    }

    default void initData(Bundle savedInstanceState) {
    }

    default void initView(Bundle savedInstanceState) {
    }

    default void initViews(Bundle savedInstanceState) {
    }

    default P createPresenter() {
        return null;
    }

    default P initPresenter() {
        return null;
    }

    default P obtainPresenter() {
        return null;
    }
}
