/*
 * Carries one string fixed at construction, since there is no setter.
 */
package com.welrania.qt.mvp.model.event;

public class MoneyEventMsg {

    private String message;

    public MoneyEventMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
