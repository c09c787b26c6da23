/*
 * Retrofit converter that decodes a response body into a Bitmap fitted to a target box. convert
 * reads the whole body into a byte array. decodeBitmap then reads the image bounds, asks
 * computeTargetSize for the wanted width and height under the scale type, asks computeSampleSize
 * for a power-of-two subsample, decodes, and scales down any result still too large. DEFAULT is a
 * shared instance with a 1000 by 1000 box and CENTER_INSIDE.
 */
package com.welrania.qt.app.rx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 将http请求的byteStream转化为bitmap
 */
public class BitmapConverter implements Converter<ResponseBody, Bitmap> {
    public static final BitmapConverter DEFAULT = new BitmapConverter();
    private int maxWidth;
    private int maxHeight;
    private ImageView.ScaleType scaleType;
    private Bitmap.Config config;
    public BitmapConverter() {
        // The ARGB_8888 config is applied only in the zero-box path; the bounded path does not set
        // inPreferredConfig.
        this(1000,1000, Bitmap.Config.ARGB_8888, ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public Bitmap convert(ResponseBody value) throws IOException {
        // A null body yields a null Bitmap rather than an exception.
        if (value == null) return null;
        return decodeBitmap(value.bytes());
    }

    public BitmapConverter(int maxWidth, int maxHeight, Bitmap.Config config,  ImageView.ScaleType scaleType) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.config = config;
        this.scaleType = scaleType;
    }

    private Bitmap decodeBitmap(byte[] bytes) throws OutOfMemoryError {

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;

        /*如果最大宽高都为 0 ，则不需要进行估算。*/
        if (maxWidth == 0 && maxHeight == 0) {
            decodeOptions.inPreferredConfig = config;
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);
        } else {
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);

            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // Then compute the dimensions we would ideally like to decode to.
            int desiredWidth = computeTargetSize(maxWidth, maxHeight,
                    actualWidth, actualHeight, scaleType);
            int desiredHeight = computeTargetSize(maxHeight, maxWidth,
                    actualHeight, actualWidth, scaleType);


            decodeOptions.inJustDecodeBounds = false;


            // Continuing the example, both ratios are 2.5, giving inSampleSize 2 and a decoded
            // bitmap of 1250 by 500.
            decodeOptions.inSampleSize =
                    computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decodeOptions);

            // Subsampling only divides by powers of two, so this step scales the 1250 by 500
            // result to exactly 1000 by 400 and recycles the larger bitmap.
            if (bitmap != null &&
                    (bitmap.getWidth() > desiredWidth || bitmap.getHeight() > desiredHeight)) {
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, desiredWidth, desiredHeight, true);
                bitmap.recycle();
                bitmap = resized;
            }
        }


        return bitmap;
    }

    private static int computeTargetSize(
            int primaryConstraint, int secondaryConstraint,
            int actualPrimary, int actualSecondary,
            ImageView.ScaleType scaleType) {

        // If no dominant value at all, just return the actual.
        if ((primaryConstraint == 0) && (secondaryConstraint == 0)) {
            return actualPrimary;
        }

        // 如果填充类型为非等比例压缩，则返回设置的宽高。
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (primaryConstraint == 0) {
                return actualPrimary;
            }
            return primaryConstraint;
        }

        // 如果 primary 约束为 0，则利用 secondary 的约束进行等比例压缩。
        if (primaryConstraint == 0) {
            // Only the secondary limit is set, so the primary side scales by the same factor:
            // secondary 500 for an actual 2000 gives 0.25, turning 3000 into 750.
            double ratio = (double) secondaryConstraint / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        // 如果 secondary 约束为 0，则直接返回 primary 约束。
        if (secondaryConstraint == 0) {
            return primaryConstraint;
        }

        // 利用 primary 和 secondary 约束进行等比例压缩。
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = primaryConstraint;

        /*
         * If ScaleType is CENTER_CROP, the image needs to fill the entire rectangle
         * so the secondary constraint needs to be the larger, otherwise just the opposite.
         */
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP covers the box instead of fitting it: a 4000 by 3000 image in 1000 by
            // 1000 gets width 1333 so that its height reaches 1000.
            if ((resized * ratio) < secondaryConstraint) {
                resized = (int) (secondaryConstraint / ratio);
            }
        } else {
            // Other scale types fit inside, so the same image gets width 1000 and height 750.
            if ((resized * ratio) > secondaryConstraint) {
                resized = (int) (secondaryConstraint / ratio);
            }
        }
        return resized;
    }

    private static int computeSampleSize(int actualWidth, int actualHeight,
                                         int desiredWidth, int desiredHeight) {

        // The smaller ratio is used so neither side drops below its target; n doubles while 2n
        // still fits, so a ratio of 2.5 gives 2 and a ratio of 4 gives 4.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }
}
