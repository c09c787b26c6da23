/*
 * Holds fourteen payment-order parameters whose field names keep an underscore, snake-case
 * spelling. Renaming any field or getter changes the name that a name-based mapper sees. The class
 * carries sign and sign_type exactly as received and performs no verification or reordering
 * itself. All values stay strings and are null when not provided.
 */
package com.welrania.qt.mvp.model.entity.payreq;

public class AliPayResponse {

    private String partner;
    private String seller_id;
    private String out_trade_no;
    private String subject;
    private String body;
    private String total_fee;
    private String notify_url;
    private String service;
    private String payment_type;
    private String _input_charset;
    private String it_b_pay;
    private String show_url;
    private String sign;
    private String sign_type;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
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

    public String getNotify_url() {
        return notify_url;
    }

    public String getService() {
        return service;
    }

    public String getPayment_type() {
        return payment_type;
    }

    /**
     * Keeps the field's leading underscore, so the getter name starts with an underscore after
     * "get".
     */
    public String get_input_charset() {
        return _input_charset;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getShow_url() {
        return show_url;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }
}
