/*
 * Read-only holder of one nick name string; with no setter or constructor, it stays null unless
 * the private field is written directly.
 */
package com.welrania.qt.mvp.model.entity;

public class MemberDto {

    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
