/*
 * Builds reusable ObservableTransformers that run a presenter's request on the io scheduler,
 * deliver results on the Android main thread, and hand each subscription's Disposable to the
 * presenter through addDispose. The variants differ in whether they retry through RetryWithDelay,
 * call showLoading and hideLoading on the Message's target, and recycle the Message when the
 * stream ends.
 */
package com.welrania.qt.app.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.LogUtils;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@SuppressWarnings("all")
public class RxTransformers {

    public RxTransformers() {
    }

    /**
     * 统一线程处理
     *
     * @param <T>   指定的泛型类型
     * @return ObservableTransformer
     */

    public static <T> ObservableTransformer<T, T> applyRetryTransformer(BasePresenter presenter, Message msg) {

        // retryWhen sits upstream of doOnSubscribe, so a retry resubscribes only the source and
        // the presenter gets one Disposable, not one per attempt.
        return observable -> observable.retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> presenter.addDispose(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(()->{
                    // doFinally runs after completion, after the last error or on dispose, so msg
                    // must not be used once the stream has ended.
                    msg.recycle();
                });

    }

    public static <T> ObservableTransformer<T, T> applyLoadingTransformer(BasePresenter presenter,Message message) {
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .retryWhen(new RetryWithDelay(3, 2))
                        .doOnSubscribe(disposable -> {
                            presenter.addDispose(disposable);
                            // The second subscribeOn sits below this doOnSubscribe, so showLoading
                            // runs on the main thread while the first subscribeOn keeps the source
                            // on io.
                            message.getTarget().showLoading();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(()->{
                            // hideLoading reads the target from message, so it has to run before
                            // recycle.
                            message.getTarget().hideLoading();
                            message.recycle();
                            LogUtils.debugInfo("msg被回收了");
                        });
            }
        };
    }

    /**
     * Threading with the loading view: showLoading() when subscribed, hideLoading() when the stream ends or is disposed.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(BasePresenter presenter, Message message) {
        // Same threading and loading calls as applyLoadingTransformer, but without retry, so the
        // first error ends the stream, and message is not recycled.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    presenter.addDispose(disposable);
                    message.getTarget().showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> message.getTarget().hideLoading());
    }

    /**
     * Threading for list loads, which show no loading view.
     */
    public static <T> ObservableTransformer<T, T> applyListSchedulers(BasePresenter presenter, Message message) {
        // No loading calls and no retry: work subscribes on io and results arrive on the main
        // thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> presenter.addDispose(disposable))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> applyListTransformer(BasePresenter presenter, Message message) {
        return applyListSchedulers(presenter, message);
    }

}
