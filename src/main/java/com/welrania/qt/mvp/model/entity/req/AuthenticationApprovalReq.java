/*
 * Write-only request for identity approval, carrying user id, real name, sex, phone, ID number and
 * two picture references. The setters accept any string, including null, so any required-field
 * checks must happen before submission.
 */
package com.welrania.qt.mvp.model.entity.req;

public class AuthenticationApprovalReq {

    private String userId;
    private String realName;
    private String sex;
    private String tel;
    private String idNum;
    private String frontPic;
    private String sidePic;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public void setSidePic(String sidePic) {
        this.sidePic = sidePic;
    }
}
