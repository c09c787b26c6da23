/*
 * Compresses an image file synchronously: get reads only the bounds, picks a power-of-two sample
 * size that brings the longer side to at most 1280, decodes at that size and writes a JPEG at
 * quality 60 into the app cache directory, named by setImgName or else by the current time in
 * milliseconds.
 */
package com.welrania.qt.mvp.ui.widget.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按比例缩小到长边不超过 1280，以 JPEG 存入缓存目录
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private String imgName;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context.getApplicationContext());
    }

    /**
     * 调用处 load 与 get 传同一路径，以 get 的为准
     */
    public Luban load(String path) {
        return this;
    }

    public Luban setImgName(String imgName) {
        this.imgName = imgName;
        return this;
    }

    /**
     * 同步压缩，返回压缩后的文件
     */
    public File get(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 image gives 4000, then 2000, both above 1280, then 1000, so
        // sampleSize is 4 and the bitmap decodes near 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Also the path taken when the file is missing or is not a decodable image.
        if (bitmap == null) {
            throw new IOException("decode failed: " + path);
        }
        File file = new File(context.getCacheDir(), (imgName != null ? imgName : System.currentTimeMillis()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // In finally so the pixels are released even when writing throws.
            bitmap.recycle();
        }
        return file;
    }
}
