/*
 * Describes a card with title, flag, buy, end and other times, plate, price and two booleans, plus
 * optional info text. The two constructors differ only in their eighth parameter, so the
 * argument's type picks the overload. Each constructor leaves one field at its default value,
 * which shapes what the getters return.
 */
package com.welrania.qt.mvp.temp;

public class ClubCardBean {

    private String title;
    private String flag;
    private String buyTime;
    private String endTime;
    private String fencunTime;
    private String carPlate;
    private boolean isEnd;
    private boolean fenCun;
    private String info;
    private String price;

    /**
     * Picked when the eighth argument is a String: info is set and fenCun stays false. For
     * example, (…, false, "note", "10") gives getInfo() = "note" and isFenCun() = false.
     */
    public ClubCardBean(String title, String flag, String buyTime, String endTime, String fencunTime,
                        String carPlate, boolean isEnd, String info, String price) {
        this.title = title;
        this.flag = flag;
        this.buyTime = buyTime;
        this.endTime = endTime;
        this.fencunTime = fencunTime;
        this.carPlate = carPlate;
        this.isEnd = isEnd;
        this.info = info;
        this.price = price;
    }

    /**
     * Picked when the eighth argument is a boolean: fenCun is set and info stays null. For
     * example, passing (…, false, true, "10") makes isFenCun() return true while getInfo() returns
     * null.
     */
    public ClubCardBean(String title, String flag, String buyTime, String endTime, String fencunTime,
                        String carPlate, boolean isEnd, boolean fenCun, String price) {
        this.title = title;
        this.flag = flag;
        this.buyTime = buyTime;
        this.endTime = endTime;
        this.fencunTime = fencunTime;
        this.carPlate = carPlate;
        this.isEnd = isEnd;
        this.fenCun = fenCun;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getFlag() {
        return flag;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFencunTime() {
        return fencunTime;
    }

    public String getCarPlate() {
        return carPlate;
    }

    public boolean getIsEnd() {
        return isEnd;
    }

    public boolean isFenCun() {
        return fenCun;
    }

    public String getInfo() {
        return info;
    }

    public String getPrice() {
        return price;
    }
}
