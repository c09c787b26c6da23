/*
 * A runtime exception whose message is the error text returned by the server.
 */
package com.welrania.yancheng.http;

import android.content.Context;

/**
 * 该类封装服务器返回的错误信息
 */
public class ApiException extends RuntimeException {

    public static final int USER_NOT_EXIST = 100;
    public static final int WRONG_PASSWORD = 101;
    public static final int WRONG_TOKEN_IS_NOT_EXIST = 100031;
    public static final int WRONG_TOKEN_IS_EXPIRED = 100032;

    /**
     * The result code and context are handed to the converter below, which returns the message
     * unchanged, so the exception text is the server message.
     */
    public ApiException(String resultCode, String message, Context mContext) {
        this(getApiExceptionMessage(resultCode, message, mContext));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 转换错误信息
     *
     * @param code 错误码
     * @return 返回对应的错误信息
     */
    private static String getApiExceptionMessage(String code, String message, Context mContext) {
        String msg = message;
        return msg;
    }
}
