/*
 * Maps plate color codes, which are decimal strings, to display names and to background drawables,
 * using the code as an array index. Name lookups cover codes 0 to 3, while backgrounds also cover
 * 4. Unknown values fall back instead of throwing: the name lookups return their input, and
 * setPlateColor falls back to index 0.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.widget.TextView;

import com.welrania.yancheng.R;

import java.util.Arrays;

/**
 * 车牌颜色：编码即下标，0 蓝 1 黄 2 白 3 黑（4 为新能源绿牌，只有底色）
 */
public class PlateColorUtils {

    private static final String[] COLOR_NAMES = {"蓝色", "黄色", "白色", "黑色"};
    private static final int[] PLATE_BACKGROUNDS = {R.drawable.app_plate_blue, R.drawable.app_plate_yellow,
            R.drawable.app_plate_white, R.drawable.app_plate_black, R.drawable.app_plate_green};

    public static String[] getColorNames() {
        // Returns a copy, so callers that modify the result cannot change the shared table.
        return COLOR_NAMES.clone();
    }

    public static String[] getColorNamesWithoutAll() {
        return getColorNames();
    }

    /**
     * 编码转名称，未知编码原样返回
     */
    public static String getColorName(String code) {
        int index = indexOf(code);
        // For example, "2" gives the third name, while "4", "-1" or "abc" come back unchanged;
        // null also comes back as null.
        return index >= 0 && index < COLOR_NAMES.length ? COLOR_NAMES[index] : code;
    }

    /**
     * 名称转编码，不是名称的原样返回
     */
    public static String getColorCode(String name) {
        int index = Arrays.asList(COLOR_NAMES).indexOf(name);
        // Maps a name back to its index, so the second name gives "1"; anything else is returned
        // unchanged.
        return index >= 0 ? String.valueOf(index) : name;
    }

    public static void setPlateColor(Context context, String code, TextView textView) {
        int index = indexOf(code);
        // "4" selects the fifth background; unparsable or out-of-range codes such as "9" get the
        // first background.
        textView.setBackgroundResource(PLATE_BACKGROUNDS[index >= 0 && index < PLATE_BACKGROUNDS.length ? index : 0]);
    }

    public static void setCardPlateColor(Context context, String code, TextView textView) {
        setPlateColor(context, code, textView);
    }

    private static int indexOf(String code) {
        try {
            // parseInt throws NumberFormatException for null too, so null also maps to -1.
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
