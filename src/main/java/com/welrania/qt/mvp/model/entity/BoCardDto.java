/*
 * Serializable record of boCardCode, payMoney and invalidTime strings. It has getters only and no
 * setters.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class BoCardDto implements Serializable {

    private String boCardCode;
    private String payMoney;
    private String invalidTime;

    public String getBoCardCode() {
        return boCardCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getInvalidTime() {
        return invalidTime;
    }
}
