/*
 * Record of a problem and its reply: createTime, problemContent, problemReplyText and replyTime as
 * strings. Each getter returns its field as stored.
 */
package com.welrania.qt.mvp.model.entity;

public class ComplainDto {

    private String createTime;
    private String problemContent;
    private String problemReplyText;
    private String replyTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getProblemContent() {
        return problemContent;
    }

    public String getProblemReplyText() {
        return problemReplyText;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
