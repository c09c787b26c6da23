/*
 * Serializable record of code, price, range and term strings with getters only. The price is text,
 * so arithmetic needs parsing first.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class CardDto implements Serializable {

    private String code;
    private String price;
    private String range;
    private String term;

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }

    public String getRange() {
        return range;
    }

    public String getTerm() {
        return term;
    }
}
