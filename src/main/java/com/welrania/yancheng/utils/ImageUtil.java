/*
 * Wraps Universal Image Loader and the media store for the app's images. init must run before any
 * display call, and setImageIcon and setImageCirleIcon hand addresses to the loader. getPath turns
 * a picked image's Uri into a file path through getDataColumn, and saveImage writes a bitmap to
 * disk.
 */
package com.welrania.yancheng.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.welrania.qt.app.ServerAddress;
import com.welrania.yancheng.Constants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具: loading through Universal Image Loader, picked-image paths and saving.
 */
public class ImageUtil {

    /**
     * Sets up Universal Image Loader once; image addresses go through the "app.server" setting.
     */
    public static void init(Context context) {
        // The isInited check makes repeat calls do nothing, so init can run from more than one
        // place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .imageDownloader(new BaseImageDownloader(context.getApplicationContext()) {
                        @Override
                        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                            return super.getStreamFromNetwork(ServerAddress.of(imageUri), extra);
                        }
                    }).build());
        }
    }

    /**
     * A relative address such as "download.do?file=x" is taken from the file server.
     */
    public static void setImageIcon(ImageView imageView, String url) {
        // Only the "http" prefix is tested, so "https" addresses also pass unchanged.
        ImageLoader.getInstance().displayImage(url.startsWith("http") ? url : Constants.url + url, imageView);
    }

    public static void setImageCirleIcon(ImageView imageView, String url) {
        // Unlike setImageIcon, this url is not prefixed, and the circle crop plus memory and disk
        // caching apply only to this call.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * The file path of a picked image: file Uris as they are, media documents and content Uris
     * through the media store.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // A media document id has the form "image:42"; the part after the colon is the row id
            // queried in the images table.
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && docId.contains(":")) {
                String id = docId.split(":")[1];
                return getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{id});
            }
            if (docId.startsWith("raw:")) {
                // substring(4) drops the four-character "raw:" prefix; the rest is already a path.
                return docId.substring(4);
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && docId.startsWith("primary:")) {
                // substring(8) drops "primary:". For example, "primary:DCIM/a.png" gives the
                // external storage directory plus "/DCIM/a.png".
                return Environment.getExternalStorageDirectory() + "/" + docId.substring(8);
            }
        }
        // Everything else, including document Uris matching none of the cases above, is asked for
        // its data column directly.
        return getDataColumn(context, uri, null, null);
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        // A null cursor and an empty result both give null, so callers must expect no path.
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the bitmap as PNG to the path (the file must be creatable).
     */
    public static void saveImage(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality 100 is passed, which PNG ignores as a lossless format; an IOException is
            // only printed, so a failed write is silent to the caller.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
