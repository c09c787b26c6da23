/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.welrania.qt.mvp.model.entity;

public class ArrearBean {
}
