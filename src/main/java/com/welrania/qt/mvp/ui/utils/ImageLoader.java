/*
 * Loads images into ImageViews with Glide through one lazily created instance. Server images load
 * from ServerAddress.of applied to a fixed download prefix, with the given path appended; local
 * images load from a Uri. Every load center-crops. The shared options field shows img_car_empty
 * while loading and on error, avatars and loadUriImage show me_user_empty, and
 * loadImageWithPlaceholder uses the caller's drawable for both. load, the four-argument loadImage
 * and loadWithPlaceholder only forward.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welrania.qt.app.ServerAddress;
import com.welrania.yancheng.R;

import me.jessyan.art.utils.LogUtils;

public class ImageLoader {


    private ImageLoader() {
    }

    /**
     * The holder class is initialised on the first call, so the instance is created once without
     * explicit locking, relying on class initialisation.
     */
    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 设置加载图片选项
     */
    private RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.img_car_empty)
            .error(R.drawable.img_car_empty);

    /**
     * 加载头像
     */
    public void loadAvatar(Context context,String url, ImageView imgView) {
        // Returns quietly for a null context; unlike loadImage, the ImageView is not checked.
        if (context == null) {
            return ;
        }
        LogUtils.debugInfo("用户头像-------->http://203.0.113.10:1080/yancheng_file-srv/download.do?file=" + url);

        Glide.with(context).load(ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + url)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.me_user_empty)
                        .error(R.drawable.me_user_empty)).into(imgView);
    }

    /**
     * 加载图片
     */
    public void loadImage(Context context, String path, ImageView imgView) {
        // A null context or view ends the call without a load.
        if (context == null || imgView == null) {
            return;
        }
        LogUtils.debugInfo("图片地址----->http://203.0.113.10:1080/yancheng_file-srv/download.do?file=" + path);
        Glide.with(context).load(ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + path)
                .apply(options)
                .into(imgView);
    }

    public void load(Context context, String path, ImageView imgView) {
        loadImage(context, path, imgView);
    }

    public void loadImage(Context context, String path, int placeholder, ImageView imgView) {
        loadImageWithPlaceholder(context, path, placeholder, imgView);
    }

    public void loadWithPlaceholder(Context context, String path, int placeholder, ImageView imgView) {
        loadImageWithPlaceholder(context, path, placeholder, imgView);
    }

    /**
     * 加载本地图片
     */
    public void loadUriImage(Context context, Uri uri, ImageView imgView) {
        if (context == null || imgView == null) {
            return;
        }
        if(uri==null){
            return;
        }


        Glide.with(context).load(uri)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.me_user_empty)
                        .error(R.drawable.me_user_empty)).into(imgView);
    }
    /**
     * 加载图片
     */
    public void loadUri(Context context, Uri uri, ImageView imgView) {
        // Uses the shared car placeholder options, whereas loadUriImage uses the avatar one; the
        // view is not checked for null here.
        if (context == null || uri == null) {
            return;
        }
        Glide.with(context).load(uri)
                .apply(options)
                .into(imgView);
    }

    /**
     * 加载图片占位图片
     */
    public void loadImageWithPlaceholder(Context context, String path, int placeholder, ImageView imgView) {
        // Builds new options on each call because the placeholder varies; a null context does
        // nothing.
        if (context != null) {
            Glide.with(context).load(ServerAddress.of("http://203.0.113.10:1080/yancheng_file-srv/download.do?file=") + path)
                    .apply(new RequestOptions().centerCrop()
                            .placeholder(placeholder)
                            .error(placeholder)).into(imgView);
        }
    }



    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

}
