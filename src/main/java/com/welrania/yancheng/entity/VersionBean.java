package com.welrania.yancheng.entity;

/**
 * The app version reply; nothing reads its fields.
 */
public class VersionBean {
}
