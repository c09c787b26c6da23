/*
 * Static helpers that launch the camera, the system gallery, a Matisse picker or a UCrop crop
 * screen for an Activity, each answering through onActivityResult with its own request code. The
 * camera and crop launchers first store their output Uri in a static field, which the result
 * handler reads afterwards; each later launch overwrites that field. getImageAbsolutePath turns a
 * returned Uri into a file path when it can.
 */
package com.welrania.qt.mvp.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.welrania.qt.mvp.ui.utils.MatisseGlideEngine;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照、相册选图与裁剪
 */
public class RxPhotoTool {

    /**
     * Request codes for onActivityResult; REQUEST_CODE_CHOOSE belongs to the Matisse picker.
     */
    public static final int GET_IMAGE_BY_CAMERA = 5001;
    public static final int GET_IMAGE_FROM_PHONE = 5002;
    public static final int REQUEST_CODE_CHOOSE = 23;

    /**
     * Set by openCameraImage before launch and holds where the camera was asked to write, because
     * the camera's result intent need not carry that location.
     */
    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    public static void openCameraImage(Activity activity) {
        // The file goes in the app's external cache dir, named by the current time in
        // milliseconds.
        File file = new File(activity.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        // From API 24 on, a file Uri can't be shared with another app, so a FileProvider content
        // Uri is used; the authority string must match the provider declared in the manifest.
        imageUriFromCamera = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, "com.uc.yancheng", file) : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        // Grants the camera app read and write access to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    public static void openLocalImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
    }

    /**
     * 相册多选器，结果在 onActivityResult 的 23 里
     */
    public static void toSelectImage(Activity activity) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .imageEngine(new MatisseGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * 裁剪，结果在 UCrop.REQUEST_CROP 里，输出为 cropImageUri
     */
    public static void initUCrop(Activity activity, Uri uri) {
        // The crop output goes to the internal cache dir and is named by the current time in
        // milliseconds.
        cropImageUri = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg"));
        UCrop.of(uri, cropImageUri).start(activity);
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // file Uris already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other schemes are queried for the DATA column, and try-with-resources closes the cursor;
        // a null cursor or an empty result falls through to null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }

    public static String fromDateToFormatString(Date date, String pattern) {
        // A new formatter is built on each call and uses the default locale.
        return new SimpleDateFormat(pattern).format(date);
    }
}
