/*
 * Holds a type, price and time fixed at construction, all as strings that need parsing for numeric
 * use or date comparisons.
 */
package com.welrania.qt.mvp.temp;

public class FormsBean {

    private String type;
    private String price;
    private String time;

    public FormsBean(String type, String price, String time) {
        this.type = type;
        this.price = price;
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }
}
