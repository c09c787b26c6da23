/*
 * Carries the fields of one payment order in three groups, each read by its own getter with no
 * setters or checks in between. Every field is a String, amounts and timestamps included, and
 * which group is filled depends on the pay method chosen.
 */
package com.welrania.yancheng.entity;

/**
 * An order to pay: the Alipay order fields, the WeChat pay fields, or the wallet trade code and signature.
 */
public class PayModel {

    /**
     * The fields from here through sign_type form the Alipay group; total_fee stays text, so any
     * arithmetic on it needs parsing.
     */
    private String out_trade_no;
    private String partner;
    private String seller_id;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String show_url;
    private String subject;
    private String body;
    private String total_fee;
    private String sign;
    private String sign_type;
    /**
     * outTradeNo is a field of its own, separate from out_trade_no; the two are read through
     * getOutTradeNo and getOut_trade_no and share no value.
     */
    private String outTradeNo;
    /**
     * partnerid through packages form the WeChat group; timestamp is text here as well.
     */
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packages;
    /**
     * tradeOrderCode and signature form the wallet group.
     */
    private String tradeOrderCode;
    private String signature;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getService() {
        return service;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String get_input_charset() {
        return _input_charset;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getShow_url() {
        return show_url;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getTradeOrderCode() {
        return tradeOrderCode;
    }

    public String getSignature() {
        return signature;
    }
}
