/*
 * Write-only request naming a user and the arrears to pay; no password field.
 */
package com.welrania.qt.mvp.model.entity.payreq;

import java.util.ArrayList;

public class PayArrearReq {

    private String userId;
    private ArrayList<String> arrearCode;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Keeps the caller's list object itself, so edits made after this call are also seen here.
     */
    public void setArrearCode(ArrayList<String> arrearCode) {
        this.arrearCode = arrearCode;
    }
}
