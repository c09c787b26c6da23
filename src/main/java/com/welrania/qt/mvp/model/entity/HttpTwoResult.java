/*
 * isSuccess is true only when code is exactly "000000"; a null code gives false.
 */
package com.welrania.qt.mvp.model.entity;

public class HttpTwoResult<T> {

    private String code;
    private T data;

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "000000".equals(code);
    }
}
