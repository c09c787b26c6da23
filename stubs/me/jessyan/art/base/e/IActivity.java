/*
 * Stand-in for the MVPArt framework: IActivity, which the framework's ActivityLifecycle drives. The app's
 * screens were written against several names of it, all kept here: the layout id b(Bundle) =
 * getLayoutId(Bundle); the set-up a(Bundle) = initData(Bundle) / initView(Bundle) / initViews(Bundle);
 * the presenter b() = createPresenter() / initPresenter() / obtainPresenter(). A screen overrides one name
 * of each; the others stay at their defaults.
 */
package me.jessyan.art.base.e;

import android.os.Bundle;

public interface IActivity<P extends me.jessyan.art.mvp.IPresenter> {
    /** setPresenter */
    void a(P presenter);

    /** provideCache */
    me.jessyan.art.b.h.Cache<String, Object> d();

    /** Layout id to set as content view, or 0 for none. */
    default int b(Bundle savedInstanceState) {
        return getLayoutId(savedInstanceState);
    }

    /** Sets the screen up after its content view. */
    default void a(Bundle savedInstanceState) {
        initData(savedInstanceState);
        initView(savedInstanceState);
        initViews(savedInstanceState);
    }

    /** The presenter for a(P), or null. */
    default P b() {
        P presenter = createPresenter();
        if (presenter == null) {
            presenter = initPresenter();
        }
        if (presenter == null) {
            presenter = obtainPresenter();
        }
        return presenter;
    }

    /** useEventBus */
    boolean c();

    /** useFragment: whether the framework drives this screen's fragments. */
    boolean f();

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
