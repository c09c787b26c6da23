package com.welrania.qt.mvp.model.api;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Subscriber for the app's requests: each result goes to onResponse, an error to the RxErrorHandler.
 */
public abstract class RxSubscriber<T> extends ErrorHandleSubscriber<T> {

    public RxSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    public abstract void onResponse(T t);
}
