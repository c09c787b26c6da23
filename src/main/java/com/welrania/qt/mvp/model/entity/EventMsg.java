/*
 * Event payload that carries either a message or a head URI. Each constructor fills one field and
 * leaves the other null. The Uri is stored as its string, so a null Uri throws.
 */
package com.welrania.qt.mvp.model.entity;

import android.net.Uri;

public class EventMsg {

    private String message;
    private String headUri;

    public EventMsg(String message) {
        this.message = message;
    }

    public EventMsg(Uri headUri) {
        this.headUri = headUri.toString();
    }

    public String getMessage() {
        return message;
    }

    public String getHeadUri() {
        return headUri;
    }
}
