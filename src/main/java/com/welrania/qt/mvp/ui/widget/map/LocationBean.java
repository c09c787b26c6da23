package com.welrania.qt.mvp.ui.widget.map;

import java.io.Serializable;

/**
 * A chosen place: position, name and address. Sent back to the caller in an Intent.
 */
public class LocationBean implements Serializable {
    private double longitude;
    private double latitude;
    private String title;
    private String content;

    public LocationBean(double longitude, double latitude, String title, String content) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
