/*
 * Fixed server addresses: the API base, a file download prefix ending in file= to which the caller
 * appends a file value, and the Android version check endpoint, plus the integer EnvironmentUrl.
 */
package com.welrania.qt.mvp.model.api;

/**
 * ================================================
 * 常用于存放一些接口地址
 *
 */
public interface Api {

    /**
     * API地址
     */
    public static final String APP_DOMAIN = "http://203.0.113.10:1080/yancheng_app-inf/";

   public static final int EnvironmentUrl = 6;

    /**
     * 文件访问地址
     */
    public static final String FILE_URL = "http://203.0.113.10:1080/yancheng_file-srv/download.do?file=";

    /**
     * 版本更新地址
     */
    public static final String GET_VERSION_CHECK = "http://203.0.113.10:1080/yancheng_app-inf/sys/android/version";




}
