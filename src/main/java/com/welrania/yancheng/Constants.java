/*
 * Holds app-wide constants: keys for values kept in shared preferences, event codes, pieces of a
 * file-server address and two user-facing error messages, plus two mutable static flags that any
 * class can read or set.
 */
package com.welrania.yancheng;

/**
 * 公共变量存储类
 */

public class Constants {

    public static final int EnvironmentUrl = 5;
    public static final String FIRST_LOGIN = "first_login ";
    public static final String PREF_ISAUTO = "isAuto ";
    public static final String PREF_ISFRIST_LOGIN = "isfrist_login";
    public static final String PREF_CLIENTID = "clientId";
    public static final String PREF_TOKEN = "token ";
    /**
     * Key for the logged-in user's code; ArrearsPayActivity reads it with SharedPreferencesUtils
     * both to query arrears and as the createUser extra sent to payment.
     */
    public static final String PREF_USERCODE = "userCode";
    public static final String PREF_USERNAME = "userName";
    public static final String FIRST = "first ";
    public static final String PREF_NICKNAME = "nickName";
    public static final String PREF_SEX = "sex";
    public static final String PREF_ID = "id";
    public static final String PREF_PAYPWD = "payPwd";
    public static final String PREF_USERPIC = "userPic";
    public static final String PREF_IS_AUTO_OPENLOCK = "is_auto_openlock";
    public static final String PREF_IS_ADD_TIP = "is_add_tip";
    public static final String PREF_IS_OPEN_FINGER_PWD = "is_open_pwd";
    public static final String PREF_IS_HOME_TIP = "is_home_tip";
    public static final String PREF_IS_FINGER_PWD_ERROR = "pwd_error";
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static final String DEVICETOKEN = "deviceToken";
    public static final String url = "http://fileserver.example/file-srv/";
    public static final String urlType = "download.do?file=";

    public static final int EVENT_ADD_COLLENTION = 100;
    public static final int EVENT_ADD_LOCK = 101;
    public static final int EVENT_EDIT_USERINFO = 102;

    /**
     * Unlike the fields above these two flags are mutable and shared across the whole process;
     * each starts false and keeps whatever value was last assigned while the class stays loaded.
     */
    public static boolean isOpenLock = false;
    public static boolean isInAddFingerPage = false;

    /**
     * Messages shown to the user: the first asks them to check the network and retry, the second
     * says the server is busy.
     */
    public static final String NETWORK_CONNECT_ERROR = "网络连接失败，请检查您的网络后再重试!";
    public static final String SERVER_BUSY_ERROR = "服务器繁忙，请稍后重试！";

}
