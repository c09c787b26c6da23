/*
 * Gathers a complaint's contact, picture, title, content, type and user id as strings for a
 * request. It has only setters, so each field stays null until it is set and is never read back
 * here.
 */
package com.welrania.qt.mvp.model.entity.req;

public class ComplainInsertReq {
    private String contact;
    private String pic;
    private String problemContent;
    private String problemTitle;
    private String problemType;
    private String userId;

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setProblemContent(String problemContent) {
        this.problemContent = problemContent;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
