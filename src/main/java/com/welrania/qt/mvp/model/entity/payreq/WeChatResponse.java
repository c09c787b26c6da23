/*
 * Read-only set of six signing parameters: timestamp, sign, prepay id, partner id, nonce string
 * and packages. All are strings that are passed through as received, and the class performs no
 * signing or checking of them.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class WeChatResponse {

    private String timestamp;
    private String sign;
    private String prepayid;
    private String partnerid;
    private String noncestr;
    private String packages;

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackages() {
        return packages;
    }
}
