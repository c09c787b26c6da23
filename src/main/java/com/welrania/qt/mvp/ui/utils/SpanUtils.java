/*
 * Fluent builder around one SpannableStringBuilder: each append records where its text starts, and
 * any style call that follows spans from that start to the current end. Styles therefore apply
 * only to the most recent appended piece and can be stacked on it. The aliases delegate to the
 * same methods.
 */
package com.welrania.qt.mvp.ui.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 富文本拼接：样式作用于最近一次 append 的文字。
 * 混淆名：a(CharSequence) = append，c(int) = setForegroundColor，a(int, boolean) = setFontSize，a() = create。
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the last appended text; it is 0 before any append, so an early style call
     * covers nothing.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        // For example, append("Total ").append("12").setColor(red) colors only "12", because start
        // moves to 6.
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        return setSpan(new ForegroundColorSpan(color));
    }

    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    public SpanUtils setFontSize(int size, boolean isSp) {
        // With isSp false the size is in pixels; the one-argument form uses pixels.
        return setSpan(new AbsoluteSizeSpan(size, isSp));
    }

    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        return setSpan(clickSpan);
    }

    public SpannableStringBuilder create() {
        // Returns the live builder rather than a copy, so later appends also change text already
        // handed out.
        return builder;
    }

    private SpanUtils setSpan(Object span) {
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of this piece from taking
        // on the style.
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils appendText(CharSequence text) {
        return append(text);
    }

    public SpanUtils setColor(int color) {
        return setForegroundColor(color);
    }

    public SpannableStringBuilder build() {
        return create();
    }

    public SpanUtils a(CharSequence text) {
        return append(text);
    }

    public SpanUtils c(int color) {
        return setForegroundColor(color);
    }

    public SpanUtils a(int size, boolean isSp) {
        return setFontSize(size, isSp);
    }

    public SpannableStringBuilder a() {
        return create();
    }
}
