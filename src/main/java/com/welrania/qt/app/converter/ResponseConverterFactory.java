/*
 * Claims a response body only when its declared type is exactly Bitmap, compared by identity on
 * the Type. For any other type it returns null, which tells Retrofit to try the next factory.
 */
package com.welrania.qt.app.converter;

import android.graphics.Bitmap;

import com.welrania.qt.app.rx.BitmapConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 图片响应交给 BitmapConverter, 其余交给之后注册的 Gson 转换器
 */
public final class ResponseConverterFactory extends Converter.Factory {

    public static ResponseConverterFactory create() {
        return new ResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A generic type that merely contains Bitmap, such as a list of bitmaps, does not match.
        return type == Bitmap.class ? BitmapConverter.DEFAULT : null;
    }
}
