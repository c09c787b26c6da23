/*
 * Carries eight account strings, among them authentication status, balance and pay password, and
 * exposes them only through getters. Nothing in the class assigns the fields, so each one reads
 * back as null unless it is written directly, as a field-based mapper does. Because the class is
 * Serializable, the whole snapshot can be passed on as one object. Amounts and status stay as
 * strings, so any caller that compares or adds them must parse them first.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class MineDto implements Serializable {

    private String authenticationStatus;
    private String customerPhone;
    private String nickName;
    private String overagePrice;
    private String payPwd;
    private String sex;
    private String userCode;
    private String userPic;

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOveragePrice() {
        return overagePrice;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getSex() {
        return sex;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserPic() {
        return userPic;
    }
}
