package com.welrania.qt.mvp.ui.widget;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters typed into a field as upper case (plate numbers); the text itself is
 * unchanged.
 */
public class AlphabetReplaceMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
