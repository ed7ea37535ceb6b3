/*
 * Decodes a stream into an RGB_565 bitmap, which takes two bytes per pixel instead of the four of
 * ARGB_8888. If decoding runs out of memory, it requests a garbage collection and returns null.
 */
package com.melsara.car.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * 解码图片（RGB_565省内存），内存不足时返回null
 */
public class HandleOutOfMemory {

    public static Bitmap getBitmap(Context context, InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            return BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        }
    }
}
