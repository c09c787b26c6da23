/*
 * Wraps one balance amount as a string, null unless written directly; callers parse it before any
 * comparison.
 */
package com.welrania.qt.mvp.model.entity;

public class OverageDto {

    private String overagePrice;

    public String getOveragePrice() {
        return overagePrice;
    }
}
