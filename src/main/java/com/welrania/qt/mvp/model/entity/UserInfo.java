/*
 * Read-only user profile of eight strings, including the login token and pay password. It offers
 * only getters, so its values come from direct field writes. Each value is null if the source
 * omitted it, which callers must handle before using the token.
 */
package com.welrania.qt.mvp.model.entity;

public class UserInfo {

    private String id;
    private String userCode;
    private String userName;
    private String nickName;
    private String sex;
    private String userPic;
    private String payPwd;
    private String token;

    public String getId() {
        return id;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public String getToken() {
        return token;
    }
}
