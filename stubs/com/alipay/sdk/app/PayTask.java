/* Stand-in for the Alipay SDK's PayTask (a host payment service, not served by any registry): no payment is
 * made; pay answers "cancelled" (resultStatus 6001) unless a test's own call set the next answer with
 * setNextResult. The answer has the SDK's "resultStatus={..};memo={..};result={..}" shape. */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next pay call answers (used once), e.g. "9000" for paid. */
    public static synchronized void setNextResult(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus == null ? "6001" : nextResultStatus;
            nextResultStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={}";
    }
}
