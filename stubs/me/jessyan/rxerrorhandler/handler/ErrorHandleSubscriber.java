/*
 * Stand-in for RxErrorHandler: an Observer that hands its stream's error to the RxErrorHandler.
 */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler errorHandler;

    public ErrorHandleSubscriber(RxErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable t) {
        // Only passes the error on; the library's subscriber also prints its stack trace.
        errorHandler.handleError(t);
    }

    @Override
    public void onComplete() {
    }
}
