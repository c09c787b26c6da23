/*
 * Builds the order string for the Alipay pay call. It reads twelve fields of an AliPayResponse in
 * a fixed order and joins them as key="value" pairs separated by &.
 */
package com.welrania.qt.alipay;

import com.welrania.qt.mvp.model.entity.payreq.AliPayResponse;

/**
 * 拼支付Params
 */
public class AliPayParams {


    /**
     * @param aliPayResponse 传递的对象参数
     * @return 拼接好的订单参数
     */
    public static String buildOrderString(AliPayResponse aliPayResponse){
        // Each value is wrapped in double quotes and inserted exactly as its getter returns it, so
        // a null getter becomes the text null through Java string concatenation.
        String StringPartner="partner=\"" +aliPayResponse.getPartner()+"\"";
        String StringPartnerId=StringPartner+"&seller_id=\"" + aliPayResponse.getSeller_id()+"\"";
        String StringPartnerOut=StringPartnerId+"&out_trade_no=\"" + aliPayResponse.getOut_trade_no()+"\"";
        String StringPartnerTitle=StringPartnerOut+"&subject=\"" + aliPayResponse.getSubject()+"\"";
        String StringPartnerBody=StringPartnerTitle+"&body=\"" + aliPayResponse.getBody()+"\"";
        String StringPartnerTotalFree=StringPartnerBody+"&total_fee=\"" + aliPayResponse.getTotal_fee()+"\"";
        String StringPartnerNotify=StringPartnerTotalFree+"&notify_url=\"" + aliPayResponse.getNotify_url()+"\"";
        String StringPartnerService=StringPartnerNotify+"&service=\"" + aliPayResponse.getService()+"\"";
        String StringPartnerPayMentType=StringPartnerService+"&payment_type=\"" + aliPayResponse.getPayment_type()+"\"";
        String StringPartnerCharSet=StringPartnerPayMentType+"&_input_charset=\"" + aliPayResponse.get_input_charset()+"\"";
        String StringPartnerTime=StringPartnerCharSet+"&it_b_pay=\"" + aliPayResponse.getIt_b_pay()+"\"";
        String StringPartnerShow=StringPartnerTime+"&show_url=\"" + aliPayResponse.getShow_url()+"\"";

        // Example: partner "p1" and seller_id "s1" start the result as
        // partner="p1"&seller_id="s1", and show_url always comes last.
        return StringPartnerShow;
    }
}
