/*
 * Thin wrappers over android.util.Log: e and its alias error log at error level, log at info,
 * debug at debug; one-argument forms use the app tag.
 */
package com.obbero.creditchecking.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    /**
     * Tag for every one-argument form.
     */
    private static final String TAG = "creditchecking";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
