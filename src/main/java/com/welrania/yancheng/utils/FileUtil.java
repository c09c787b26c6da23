package com.welrania.yancheng.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * The app's own folder on external storage.
     */
    public static String getDirectory(Context context) {
        return context.getExternalFilesDir(null).getPath();
    }

    /**
     * Makes the file and its folders when missing; true when it exists afterwards.
     */
    public static boolean isHasFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file.exists();
    }
}
