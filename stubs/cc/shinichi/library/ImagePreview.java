/* Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served by any registry): start()
 * shows the image URL in a full-screen dialog, loaded by Glide; a tap closes it. Obfuscated names used by
 * the callers: F() = getInstance(), a(Context) = setContext, b(int) = setIndex, a(String) = setImage,
 * E() = start(). */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextRef;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public static ImagePreview F() {
        return getInstance();
    }

    public ImagePreview setContext(Context context) {
        contextRef = new WeakReference<>(context);
        return this;
    }

    public ImagePreview a(Context context) {
        return setContext(context);
    }

    /** Only one image is ever shown, so the start index has nothing to pick. */
    public ImagePreview setIndex(int index) {
        return this;
    }

    public ImagePreview b(int index) {
        return setIndex(index);
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public ImagePreview a(String image) {
        return setImage(image);
    }

    public void start() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) return;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(imageView);
        Glide.with(context).load(image).into(imageView);
        dialog.show();
    }

    public void E() {
        start();
    }
}
