/*
 * Carries a parking payment code, a postpaid code and a payment amount as strings, with getters
 * and setters. Because it is Serializable, a whole instance can travel wherever Java serialization
 * is used.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.io.Serializable;

public class BoPostpaidDto implements Serializable {

    private String boPkinCode;//停车缴费码
    private String boPostpaidCode;//后付码
    /**
     * The amount is kept as text, and this class does no numeric check or rounding.
     */
    private String payMoney;//缴费金额

    public String getBoPkinCode() {
        return boPkinCode;
    }

    public String getBoPostpaidCode() {
        return boPostpaidCode;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setBoPkinCode(String boPkinCode) {
        this.boPkinCode = boPkinCode;
    }

    public void setBoPostpaidCode(String boPostpaidCode) {
        this.boPostpaidCode = boPostpaidCode;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
}
