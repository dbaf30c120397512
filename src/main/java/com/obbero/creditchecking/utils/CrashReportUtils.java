/*
 * Installs a default handler that logs each uncaught exception with its thread name and then
 * passes it on to the handler that was set before.
 */
package com.obbero.creditchecking.utils;

import android.content.Context;
import android.util.Log;

/**
 * 崩溃记录：未捕获的异常先写日志，再交给原来的处理器
 */
public class CrashReportUtils {

    private static final String TAG = "CrashReport";

    public static void init(Context context) {
        // Captured before the new handler is set, so chaining to it can't call itself; calling
        // init twice chains twice and logs each crash twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                Log.e(TAG, "uncaught exception in thread " + thread.getName(), throwable);
                // Forwarding keeps the earlier handler's crash behaviour; with none, the exception
                // is only logged.
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
