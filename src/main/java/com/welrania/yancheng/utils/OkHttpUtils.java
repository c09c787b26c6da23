package com.welrania.yancheng.utils;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体
 */
public class OkHttpUtils {

    /**
     * The object as a JSON request body.
     */
    public static RequestBody getBody(JSONObject json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toJSONString());
    }
}
