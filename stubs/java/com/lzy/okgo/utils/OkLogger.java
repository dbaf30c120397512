// Stands in for OkGo 2.x com.lzy.okgo.utils.OkLogger: the one method the app calls.
package com.lzy.okgo.utils;

import android.util.Log;

/**
 * 日志
 */
public class OkLogger {

    public static void e(String msg) {
        Log.e("OkGo", msg);
    }
}
