/*
 * Read-only order record of twelve string fields covering identity, vehicle plate, timing, four
 * money amounts and status. Nothing in the class assigns them, so a field absent from the source
 * reads back as null. Because the amounts are strings, callers must parse them before doing any
 * arithmetic, and a null or malformed value will fail at that step rather than here.
 */
package com.welrania.qt.mvp.model.entity;

public class OrderInfoDto {

    private String id;
    private String type;
    private String plate;
    private String plateColor;
    private String name;
    private String timeOrCode;
    private String createTime;
    /**
     * Payable, actual and the two deduction amounts are kept separately; the class does not check
     * that they are consistent with one another.
     */
    private String payableMoney;
    private String actualMoney;
    private String chargeDeductionMoney;
    private String couponDeductionMoney;
    private String orderStatus;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPlate() {
        return plate;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getName() {
        return name;
    }

    public String getTimeOrCode() {
        return timeOrCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPayableMoney() {
        return payableMoney;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public String getChargeDeductionMoney() {
        return chargeDeductionMoney;
    }

    public String getCouponDeductionMoney() {
        return couponDeductionMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
