/*
 * Holds one identity-verification record as plain String fields with getters and setters and no
 * checks, so any field the server omits stays null. Because the class is Serializable, a whole
 * instance can be passed between components, for example in an Android Intent extra.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class AuthenticationDto implements Serializable{

    private String realName;
    private String idNum;
    private String sex;
    private String tel;
    private String frontPic;
    private String sidePic;
    private String approvalOpinions;
    /**
     * This is a String, not an enum or a number, so callers must compare it with equals against
     * the server's values; no set of allowed values is fixed here.
     */
    private String authenticationStatus;

    public String getApprovalOpinions() {
        return approvalOpinions;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getSidePic() {
        return sidePic;
    }

    public String getTel() {
        return tel;
    }

    public void setApprovalOpinions(String approvalOpinions) {
        this.approvalOpinions = approvalOpinions;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
