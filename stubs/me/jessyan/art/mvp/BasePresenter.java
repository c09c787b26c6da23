/*
 * Stand-in for the MVPArt framework: BasePresenter. It holds the model (c) and the subscriptions added
 * with a(Disposable), and disposes them in onDestroy(). It observes the screen's Lifecycle, so subclasses'
 * @OnLifecycleEvent methods run.
 */
package me.jessyan.art.mvp;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M extends IModel> implements IPresenter, LifecycleObserver {
    protected M c;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(M model) {
        this.c = model;
    }

    /** addDispose */
    public void addDispose(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (c != null) {
            c.onDestroy();
        }
    }
}
