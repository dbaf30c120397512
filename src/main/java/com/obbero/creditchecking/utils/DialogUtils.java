/*
 * Keeps at most one progress dialog app-wide in a static field, and hides the soft keyboard of an
 * activity's window.
 */
package com.obbero.creditchecking.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 加载框与软键盘
 */
public class DialogUtils {

    private static ProgressDialog loadingDialog;

    /**
     * 显示加载框（同一时间只有一个），由 hideLoading 关闭
     */
    public static void showLoading(Activity activity) {
        // Dismisses any earlier dialog first, so one still showing is never left without a
        // reference to close it.
        hideLoading();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Nulled in every case, so the field holds no dismissed dialog or its activity.
        loadingDialog = null;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
