/*
 * Serializable description of a charging station, readable and writable field by field. It can be
 * created empty and filled with setters, or created with the four core listing fields, after which
 * the remaining eleven fields stay null until set. Each field has a matching getter and setter, so
 * a screen can copy values in from a response one by one. Counts, prices, coordinates and the
 * phone number are all strings, so numeric use needs parsing and a null check.
 */
package com.welrania.qt.mvp.temp;

import java.io.Serializable;

public class SubscribePilesBean implements Serializable {

    /**
     * Title, address, opening time and price are the only fields a constructor can fill.
     */
    private String title;
    private String address;
    private String openTime;
    private String price;
    /**
     * Counts for fast and slow piles come as pairs: the free number and the matching total.
     */
    private String fastEmptyNum;
    private String fastEmptyTotalNum;
    private String slowEmptyNum;
    private String slowEmptyTotalNum;
    private String phone;
    private String latitude;
    private String longitude;
    /**
     * Stop, charging and service prices are stored separately from price, and this class does not
     * combine them.
     */
    private String stopPrice;
    private String chagerPrice;
    private String servicePrice;
    private String shop;

    /**
     * Produces an instance with every field null, meant for filling through the setters.
     */
    public SubscribePilesBean() {
    }

    /**
     * Sets only the four listing fields; coordinates, counts, phone, the three detailed prices and
     * shop remain null.
     */
    public SubscribePilesBean(String title, String address, String openTime, String price) {
        this.title = title;
        this.address = address;
        this.openTime = openTime;
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getPrice() {
        return price;
    }

    public String getFastEmptyNum() {
        return fastEmptyNum;
    }

    public String getFastEmptyTotalNum() {
        return fastEmptyTotalNum;
    }

    public String getSlowEmptyNum() {
        return slowEmptyNum;
    }

    public String getSlowEmptyTotalNum() {
        return slowEmptyTotalNum;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getStopPrice() {
        return stopPrice;
    }

    public String getChagerPrice() {
        return chagerPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getShop() {
        return shop;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setFastEmptyNum(String fastEmptyNum) {
        this.fastEmptyNum = fastEmptyNum;
    }

    public void setFastEmptyTotalNum(String fastEmptyTotalNum) {
        this.fastEmptyTotalNum = fastEmptyTotalNum;
    }

    public void setSlowEmptyNum(String slowEmptyNum) {
        this.slowEmptyNum = slowEmptyNum;
    }

    public void setSlowEmptyTotalNum(String slowEmptyTotalNum) {
        this.slowEmptyTotalNum = slowEmptyTotalNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setStopPrice(String stopPrice) {
        this.stopPrice = stopPrice;
    }

    public void setChagerPrice(String chagerPrice) {
        this.chagerPrice = chagerPrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }
}
