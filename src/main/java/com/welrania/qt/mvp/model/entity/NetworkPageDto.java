/*
 * Read-only record of a named place with its address, working hours and work description; every
 * value is a plain string and is null when not filled.
 */
package com.welrania.qt.mvp.model.entity;

public class NetworkPageDto {

    private String name;
    private String address;
    private String workTime;
    private String workContent;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkContent() {
        return workContent;
    }
}
