/*
 * Value object for a coupon or ticket entry, filled once by its seven-argument constructor and
 * read through getters. Unlike the other beans here, it does not implement Serializable, so it
 * cannot be put into a Bundle as a Serializable.
 */
package com.welrania.qt.mvp.temp;

public class TicketBean {

    private String title;
    private String indateTime;
    private boolean show;
    private String showInfo;
    private String range;
    private boolean get;
    private boolean used;

    public TicketBean(String title, String indateTime, boolean show, String showInfo, String range,
                      boolean get, boolean used) {
        this.title = title;
        this.indateTime = indateTime;
        this.show = show;
        this.showInfo = showInfo;
        this.range = range;
        this.get = get;
        this.used = used;
    }

    public String getTitle() {
        return title;
    }

    public String getIndateTime() {
        return indateTime;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public String getRange() {
        return range;
    }

    /**
     * Returns the get flag exactly as it was passed to the constructor.
     */
    public boolean isGet() {
        return get;
    }
}
