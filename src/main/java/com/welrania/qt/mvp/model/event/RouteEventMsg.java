/*
 * Stores the string passed to its constructor; it has no setter.
 */
package com.welrania.qt.mvp.model.event;

public class RouteEventMsg {

    private String message;

    public RouteEventMsg(String message) {
        this.message = message;
    }
}
