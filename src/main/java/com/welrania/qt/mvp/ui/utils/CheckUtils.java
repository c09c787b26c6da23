/*
 * Static null and emptiness checks, many of them alias names that delegate to one of two core
 * checks: isNotEmpty(String) or isNotEmpty(Collection). The String checks treat null and "" as
 * empty; only isNotBlank also treats whitespace-only strings as empty.
 */
package com.welrania.qt.mvp.ui.utils;

import com.welrania.qt.mvp.model.entity.BaseJson;

import java.util.Collection;

/**
 * 空值检查
 */
public class CheckUtils {

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Overloads are chosen by static type, so a String held in an Object variable reaches this
     * null-only check and "" counts as valid.
     */
    public static boolean isValid(Object obj) {
        return obj != null;
    }

    public static boolean isValid(String str) {
        return isNotEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isEmpty(String str) {
        return !isNotEmpty(str);
    }

    public static boolean hasText(String str) {
        return isNotEmpty(str);
    }

    public static boolean isNotEmptyString(String str) {
        return isNotEmpty(str);
    }

    public static boolean isStringNotEmpty(String str) {
        return isNotEmpty(str);
    }

    /**
     * Trims first, so "  " is false here but true for isNotEmpty.
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }

    public static boolean hasItems(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isListNotEmpty(Collection<?> list) {
        return isNotEmpty(list);
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return isNotEmpty(list);
    }

    /**
     * True for any non-null response; the content of the response is not inspected.
     */
    public static boolean isResponseOk(BaseJson<?> json) {
        return json != null;
    }
}
