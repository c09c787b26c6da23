/*
 * Pulls the resultStatus value out of a raw result string. parse returns this, so it can be
 * chained after the constructor.
 */
package com.welrania.qt.alipay.presenter;

public class PayResult {

    private String raw;
    private String resultStatus;

    public PayResult(String raw) {
        this.raw = raw;
    }

    public PayResult parse() {
        int start = raw.indexOf("resultStatus={");
        if (start >= 0) {
            start += "resultStatus={".length();
            // Takes the text from after the marker's brace up to the next }, so
            // "resultStatus={abc};x={}" gives "abc". With no marker the status stays null, and
            // with no closing brace substring throws.
            resultStatus = raw.substring(start, raw.indexOf("}", start));
        }
        return this;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
