/*
 * Serializable record of one parking session, so it can be passed between screens in a Bundle. All
 * eight values are fixed by the single constructor, and the class offers no setters. The status
 * flag is a boolean read through getStatus. Price and time are strings exactly as given, so the
 * display code formats them.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class StopCarRecordBean implements Serializable {

    private String title;
    private boolean status;
    private String plate;
    private String code;
    private String price;
    private String address;
    private String reason;
    private String time;

    /**
     * Arguments are stored in declaration order and none are checked, so a null argument is kept
     * and returned by its getter.
     */
    public StopCarRecordBean(String title, boolean status, String plate, String code, String price,
                             String address, String reason, String time) {
        this.title = title;
        this.status = status;
        this.plate = plate;
        this.code = code;
        this.price = price;
        this.address = address;
        this.reason = reason;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getPlate() {
        return plate;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getReason() {
        return reason;
    }

    public String getTime() {
        return time;
    }

    public boolean getStatus() {
        return status;
    }
}
