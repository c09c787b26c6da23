/*
 * Carries one message string fixed at construction and read through its getter.
 */
package com.welrania.qt.mvp.model.event;

public class UpdateEventMsg {

    private String message;

    public UpdateEventMsg(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
