/*
 * Holds a single int id with no setter; since it is a primitive, it reads back as 0, never null,
 * when nothing writes it.
 */
package com.welrania.qt.mvp.model.entity;

public class User {

    private int id;

    public int getId() {
        return id;
    }
}
