package com.welrania.yancheng.utils;

import com.alibaba.fastjson.JSONObject;
import com.welrania.qt.app.ServerAddress;
import com.welrania.yancheng.Constants;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传
 */
public class FileManager {

    /**
     * Uploads the file to the file server (blocking, so not on the main thread) and returns the
     * code it is stored under, for download.do?file=.
     */
    public static String postFile(String path) throws Exception {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))
                .build();
        Request request = new Request.Builder().url(ServerAddress.of(Constants.url + "upload.do")).post(body).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject result = JSONObject.parseObject(response.body().string());
            if (!"00".equals(result.getString("code"))) {
                throw new Exception(result.getString("msg"));
            }
            return result.getString("data");
        }
    }
}
