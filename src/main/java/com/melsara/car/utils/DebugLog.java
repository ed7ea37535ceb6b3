/*
 * Wraps android.util.Log. d and i print only when BuildConfig.DEBUG is true, while e always
 * prints. String.valueOf turns a null message into "null".
 */
package com.melsara.car.utils;

import android.util.Log;

import com.melsara.car.BuildConfig;

/**
 * 调试日志，d和i只在DEBUG构建中输出
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
