/*
 * Shows a short toast through the application context; every named variant forwards to show, which
 * runs the toast inline on the main thread or posts it there from others.
 */
package com.obbero.creditchecking.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.obbero.creditchecking.MApp;

/**
 * 短 Toast，任何线程都可调用（在主线程显示）
 */
public class ToastUtils {

    public static void show(final String msg) {
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // Runs at once on the main thread so the toast keeps order with the caller's other UI
        // work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showInfo(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }

    public static void showWarning(String msg) {
        show(msg);
    }

    public static void showResToast(int resId) {
        // Resolves the text with the application context; an unknown id throws
        // Resources.NotFoundException.
        show(MApp.getAppContext().getString(resId));
    }
}
