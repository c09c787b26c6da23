/*
 * Read-only card record holding id, plate and colour, price, range, term, type and validity time.
 * Price and validity are strings, so arithmetic or expiry checks must parse them. Every field is
 * null until written directly, because the class has no setters.
 */
package com.welrania.qt.mvp.model.entity;

public class UserCardDto {

    private String id;
    private String plate;
    private String plateColor;
    private String price;
    private String range;
    private String term;
    private String type;
    private String validTime;

    public String getId() {
        return id;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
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

    public String getType() {
        return type;
    }

    public String getValidTime() {
        return validTime;
    }
}
