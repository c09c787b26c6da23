/*
 * Serializable hire record of nine strings covering address, plate, phone, type, start and end,
 * days, price and status. The fields are public and non-final, so any holder can change them after
 * construction.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class HireRecordBean implements Serializable {

    public String address;
    public String carNum;
    public String hirePhone;
    public String hireType;
    public String startTime;
    public String entdTime;
    public String hireDay;
    public String hirePrice;
    public String hireStatus;

    /**
     * Arguments are assigned in field order and all are Strings, so two swapped arguments still
     * compile and end up in the wrong fields.
     */
    public HireRecordBean(String address, String carNum, String hirePhone, String hireType, String startTime,
                          String entdTime, String hireDay, String hirePrice, String hireStatus) {
        this.address = address;
        this.carNum = carNum;
        this.hirePhone = hirePhone;
        this.hireType = hireType;
        this.startTime = startTime;
        this.entdTime = entdTime;
        this.hireDay = hireDay;
        this.hirePrice = hirePrice;
        this.hireStatus = hireStatus;
    }
}
