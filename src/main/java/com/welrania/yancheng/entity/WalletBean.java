/*
 * Plain data holder for one wallet record: nine text fields, each with a getter and a setter that
 * return or store the value as given, with no checks or conversion. Every value, including the
 * price and the two counts, is kept as a String, so any caller that needs a number must parse it
 * itself and handle null, because a new instance starts with all nine fields null.
 */
package com.welrania.yancheng.entity;

public class WalletBean {

    private String overagePrice;
    private String isLock;
    private String isAuto;
    private String isFreesecret;
    private String freesecretValue;
    private String userType;
    private String lockVersion;
    private String userbankcount;
    private String usercouponscount;

    public String getOveragePrice() {
        return overagePrice;
    }

    public void setOveragePrice(String overagePrice) {
        this.overagePrice = overagePrice;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getIsAuto() {
        return isAuto;
    }

    public void setIsAuto(String isAuto) {
        this.isAuto = isAuto;
    }

    public String getIsFreesecret() {
        return isFreesecret;
    }

    public void setIsFreesecret(String isFreesecret) {
        this.isFreesecret = isFreesecret;
    }

    public String getFreesecretValue() {
        return freesecretValue;
    }

    public void setFreesecretValue(String freesecretValue) {
        this.freesecretValue = freesecretValue;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getLockVersion() {
        return lockVersion;
    }

    public void setLockVersion(String lockVersion) {
        this.lockVersion = lockVersion;
    }

    public String getUserbankcount() {
        return userbankcount;
    }

    public void setUserbankcount(String userbankcount) {
        this.userbankcount = userbankcount;
    }

    public String getUsercouponscount() {
        return usercouponscount;
    }

    public void setUsercouponscount(String usercouponscount) {
        this.usercouponscount = usercouponscount;
    }
}
