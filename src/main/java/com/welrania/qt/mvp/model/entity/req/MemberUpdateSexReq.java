/*
 * Write-only request of user id and sex, taken as an unconstrained string.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MemberUpdateSexReq {

    private String userId;
    private String sex;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
