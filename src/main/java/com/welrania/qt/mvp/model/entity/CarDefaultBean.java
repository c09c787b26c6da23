/*
 * Holds a single ctrlValue string, readable through its getter only.
 */
package com.welrania.qt.mvp.model.entity;

public class CarDefaultBean {

    private String ctrlValue;

    public String getCtrlValue() {
        return ctrlValue;
    }
}
