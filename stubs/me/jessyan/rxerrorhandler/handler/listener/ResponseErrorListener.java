/*
 * Stand-in for RxErrorHandler (not served by any registry): the app's error listener type.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable throwable);
}
