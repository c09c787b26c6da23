/*
 * Write-only request of user id and picture reference; no image data itself.
 */
package com.welrania.qt.mvp.model.entity.req;

public class MemberUpdateImgReq {

    private String userId;
    private String userPic;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }
}
