/*
 * Glide-backed ImageEngine for the Matisse picker, which calls these four methods to draw grid
 * thumbnails and full previews. Thumbnails are square, resize by resize pixels, center-cropped
 * over the given placeholder and cross-faded in over 300 ms. Previews use the requested width and
 * height at high priority.
 */
package com.welrania.qt.mvp.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class MatisseGlideEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, Uri uri) {

        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .transition(new BitmapTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * Loads the GIF as a bitmap, so the grid shows a still first frame like any other thumbnail.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder,
                  ImageView imageView, final Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .override(resize, resize)
                        .centerCrop())
                .transition(new BitmapTransitionOptions().crossFade(300))
                .into(imageView);
    }

    /**
     * Loads as a drawable rather than a bitmap, which is why the transition is
     * DrawableTransitionOptions and not the bitmap variant used for thumbnails.
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .override(resizeX, resizeY)
                        .centerCrop())
                .transition(new DrawableTransitionOptions().crossFade(300))
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif keeps the animation; no transition is set, so the image appears without a fade.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .priority(Priority.HIGH)
                        .override(resizeX, resizeY)
                        .centerCrop())
                .into(imageView);
    }
}
