/*
 * Serializable holder of a single lot name string, null unless written directly.
 */
package com.welrania.qt.mvp.model.entity;

import java.io.Serializable;

public class ParklotDto implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
