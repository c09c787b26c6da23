/*
 * Message record with title, content and time strings, exposed through getters only.
 */
package com.welrania.qt.mvp.model.entity;

public class AppMebMessageDto {

    private String title;
    private String content;
    private String opTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOpTime() {
        return opTime;
    }
}
