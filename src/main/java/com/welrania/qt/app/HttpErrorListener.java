/*
 * Turns any Throwable from a failed request into one short user-facing message and shows it.
 * handleResponseError sorts the error by type in a fixed order, and only for HTTP status errors
 * asks toErrorMessage to map the status code to text.
 */
package com.welrania.qt.app;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import timber.log.Timber;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 异常处理
 */

public class HttpErrorListener implements ResponseErrorListener {


    @Override
    public void handleResponseError(Context context, Throwable throwable) {
        // Logs the raw message under the Catch-Error tag before sorting, so the original cause is
        // recorded even though the user sees only a generic text.
        Timber.tag("Catch-Error").w(throwable.getMessage());
       String message;

        // Checks run top to bottom and the first matching type wins; any type not listed,
        // including other IOExceptions, gets the unknown-error text.
        if (throwable instanceof UnknownHostException) {
            message = "网络不可用";
        } else if (throwable instanceof SocketTimeoutException) {
            message = "请求网络超时";
        } else if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            message =toErrorMessage( httpException);
        } else if (throwable instanceof JsonParseException ||
                throwable instanceof ParseException || throwable instanceof org.json.JSONException
                || throwable instanceof JsonIOException) {
            message = "数据解析错误";
        } else {
            message = "未知错误";
        }

        me.jessyan.art.utils.ArtUtils.makeText(message);
    }

    private String toErrorMessage(HttpException httpE) {
        String errorMessage = "";
        switch (httpE.code()) {
            case 500:
                errorMessage = "服务器发生错误";
                break;
            case 404:
                errorMessage = "请求地址不存在";
                break;
            case 403:
                errorMessage = "请求被服务器拒绝";
                break;
            case 307:
                errorMessage = "请求被重定向到其他页面";
                break;
            default:
                // Codes without a case, such as 401, fall back to the reason phrase that
                // HttpException.message() returns for the response.
                errorMessage = httpE.message();
                break;
        }
        return errorMessage;
    }
}
