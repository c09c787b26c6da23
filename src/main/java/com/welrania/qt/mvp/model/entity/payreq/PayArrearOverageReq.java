/*
 * Write-only request for paying several arrears from the balance with a pay password; nothing in
 * the class reads the values back.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.ArrayList;

public class PayArrearOverageReq {

    private String userId;
    private ArrayList<String> arrearCode;
    private String payPwd;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stores the given list reference without copying, so any later change to that list shows up
     * in this request.
     */
    public void setArrearCode(ArrayList<String> arrearCode) {
        this.arrearCode = arrearCode;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
