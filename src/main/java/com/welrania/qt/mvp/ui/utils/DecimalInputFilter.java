/*
 * Input filter that allows only digits and one decimal point, no leading point or 0, at most two
 * decimals when typing at the end, and no value above Integer.MAX_VALUE. Returning "" drops the
 * typed text, while returning the replaced range of dest keeps the old text and so rejects the
 * edit.
 */
package com.welrania.qt.mvp.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {


    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion; returning "" lets it go ahead.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);
        if (destText.contains(".")) {//已存在小数点
            if (!matcher.matches()) {
                return "";
            } else {//不可重复输入小数点
                if (sourceText.contains(".")) {
                    return "";
                }
                int index = destText.indexOf(".");
                // Example: dest 12.34 with the cursor at the end gives dend 5 and a point index of
                // 2, so len is 3 and the third decimal is refused; dest 12.3 gives len 2 and is
                // accepted.
                int len = dend - index;
                if (len > 2) {//无法输入
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {//没有小数点
            if (!matcher.matches()) {//输入的非数字或者小数点
                return "";
            } else {
                if (("." .equals(sourceText) || "0" .equals(sourceText))&&TextUtils.isEmpty(destText)){//第一位不能是小数点,不能是0
                    return "";
                }

            }
        }

        // The value check joins dest and source as if the new text were appended at the end.
        if(Double.parseDouble(destText+sourceText)>Integer.MAX_VALUE){//超过最大值
            return dest.subSequence(dstart, dend);
        }else {
            return dest.subSequence(dstart, dend)+sourceText;
        }

    }
}
