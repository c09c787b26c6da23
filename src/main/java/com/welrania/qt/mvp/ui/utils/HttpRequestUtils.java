/*
 * Builds request pieces for OkHttp: a signature header computed from stored preferences, a
 * multipart file part and a JSON body. fromContext and fromJson only delegate.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;

import c.a.a.Signer;

import java.io.File;
import java.util.Date;

import me.jessyan.art.utils.DataHelper;
import me.jessyan.art.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpRequestUtils {


    /**
     * 获取调用接口签名
     *
     * @param context
     */
    public static String getSignatureHeader(Context context) {
        String time = DateUtils.formatDateTime(new Date());
        // Removing the separators from yyyy-MM-dd HH:mm:ss leaves a 14-digit yyyyMMddHHmmss
        // timestamp, the same value that is signed and sent.
        time = time.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
        LogUtils.debugInfo("PREF_USERCODE----》" + DataHelper.getString(context, "userCode"));

        String sign_info = "";
        try {
            String signature;
            // The header has the form code=...;timestamp=...;signature=... in both branches.
            // Without a stored user code, the code part is left blank and Signer.sign gets no
            // code, only the time and the stored token.
            if (CheckUtils.isNotEmpty(DataHelper.getString(context, "userCode"))) {
                signature = Signer.sign(DataHelper.getString(context, "userCode"), time, DataHelper.getString(context, "token"));
                sign_info = "code=" + DataHelper.getString(context, "userCode") + ";" +
                        "timestamp=" + time + ";" +
                        "signature=" + signature;
            } else {
                signature = Signer.sign("", time, DataHelper.getString(context, "token"));
                sign_info = "code=;timestamp=" + time + ";" +
                        "signature=" + signature;
            }

        } catch (Exception e) {
            // Any exception while signing leaves sign_info at its initial value, so callers get a
            // blank header rather than an exception.
            e.printStackTrace();
        }

        return sign_info;
    }


    public static MultipartBody.Part createFilePart(String filePath) {
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and carries the file's own name, the last segment of the
        // path.
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    public static String fromContext(Context context) {
        return getSignatureHeader(context);
    }

    public static RequestBody fromJson(String json) {
        return createJsonBody(json);
    }


}
