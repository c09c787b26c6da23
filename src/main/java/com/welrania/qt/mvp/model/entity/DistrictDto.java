/*
 * Pairs a code with a name, both strings read through getters only.
 */
package com.welrania.qt.mvp.model.entity;

public class DistrictDto {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
