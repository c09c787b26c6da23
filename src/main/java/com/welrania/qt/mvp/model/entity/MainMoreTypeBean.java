/*
 * Public name and resId fields, set and read directly without accessors.
 */
package com.welrania.qt.mvp.model.entity;

public class MainMoreTypeBean {

    public String name;
    public int resId;
}
