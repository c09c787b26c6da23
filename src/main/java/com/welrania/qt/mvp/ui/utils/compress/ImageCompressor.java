/*
 * Compresses one image file on a new background thread using Luban and posts the outcome to the
 * main thread. Each start or compress call spawns its own thread. Any exception thrown by Luban is
 * reported as a failure rather than rethrown. The callback is a class with no-op defaults, so
 * users override only the hooks they need.
 */
package com.welrania.qt.mvp.ui.utils.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrania.qt.mvp.ui.widget.luban.Luban;

import java.io.File;

/**
 * 后台压缩图片，结果在主线程回调
 */
public class ImageCompressor {

    private final Context context;
    private final String path;
    private final String fileName;
    private final CompressCallback callback;

    public ImageCompressor(Context context, String path, String fileName, CompressCallback callback) {
        this.context = context;
        this.path = path;
        this.fileName = fileName;
        this.callback = callback;
    }

    public void start() {
        compress();
    }

    public void compress() {
        // The handler is created on the calling thread but bound to the main looper, so callbacks
        // always run on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // Both load and get receive path, while fileName sets the output image name.
                File file = Luban.with(context).load(path).setImgName(fileName).get(path);
                main.post(() -> callback.onCompressSuccess(file));
            } catch (Exception e) {
                // Any Exception, not only I/O, becomes a failure callback without the cause.
                main.post(callback::onCompressFailed);
            }
        }).start();
    }

    /**
     * onCompressSuccess / onCompressFailed 默认转给 onSuccess / onFailure，按需覆写其一
     */
    public abstract static class CompressCallback {
        /**
         * Overriding this method bypasses onSuccess unless the override calls super.
         */
        public void onCompressSuccess(File file) {
            onSuccess(file);
        }

        public void onCompressFailed() {
            onFailure();
        }

        public void onSuccess(File file) {
        }

        public void onFailure() {
        }
    }
}
