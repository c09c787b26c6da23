/* Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine, obfuscated c.a_2; not served by any
 * registry): a(Context,int,Drawable,ImageView,Uri) = loadThumbnail, b(...same) = loadGifThumbnail,
 * a(Context,int,int,ImageView,Uri) = loadImage, b(...same) = loadGifImage. */
package com.zhihu.matisse.c;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
