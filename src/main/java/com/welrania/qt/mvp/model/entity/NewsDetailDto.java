/*
 * Holds one news item's title, publication date and body as strings; the date is not parsed, so
 * any ordering must parse it first.
 */
package com.welrania.qt.mvp.model.entity;

public class NewsDetailDto {

    private String title;
    private String pubDate;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getContent() {
        return content;
    }
}
