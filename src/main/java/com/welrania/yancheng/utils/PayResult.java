/*
 * Parses the Alipay result string by splitting it on ";" and taking each known key's value from
 * between "key={" and the last "}".
 */
package com.welrania.yancheng.utils;

/**
 * 支付宝返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // A null input leaves every field null.
        if (rawResult == null) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested before result, since "resultStatus=..." also starts with
            // "result".
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For example, with "memo={ok}" the value starts after "memo={" and ends before the final
        // brace, giving "ok".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
