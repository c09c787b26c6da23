/* Stand-in for the Umeng push SDK (a host push service, not served by any registry): a push message. */
package com.umeng.message.entity;

import java.io.Serializable;
import java.util.Map;

public class UMessage implements Serializable {
    /** display_type: handed to UmengMessageHandler.dealWithCustomMessage, no notification. */
    public static final String DISPLAY_TYPE_CUSTOM = "custom";
    /** display_type: shown as a notification built by UmengMessageHandler.getNotification. */
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    /** after_open: a tap on the notification calls UmengNotificationClickHandler.launchApp. */
    public static final String NOTIFICATION_GO_APP = "go_app";
    /** after_open: a tap on the notification calls UmengNotificationClickHandler.dealWithCustomAction. */
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String msg_id;
    public String display_type = DISPLAY_TYPE_NOTIFICATION;
    public String after_open = NOTIFICATION_GO_APP;
    public String title;
    public String text;
    public String custom;
    /** Key/value pairs sent with the message; a Serializable map (e.g. HashMap). */
    public Map<String, String> extra;
    public int builder_id;

    @Override
    public String toString() {
        return "UMessage{msg_id=" + msg_id + ", display_type=" + display_type + ", after_open=" + after_open
                + ", title=" + title + ", text=" + text + ", custom=" + custom + ", extra=" + extra
                + ", builder_id=" + builder_id + "}";
    }
}
