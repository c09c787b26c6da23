/*
 * Write-only request of user id and new nick name, accepted as given.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MemberUpdateReq {

    private String userId;
    private String nickName;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
