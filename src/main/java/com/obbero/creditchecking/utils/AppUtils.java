/*
 * Reads package version data through the application context.
 */
package com.obbero.creditchecking.utils;

import android.content.pm.PackageManager;

import com.obbero.creditchecking.MApp;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 该包的 versionName，找不到时为 ""
     */
    public static String getVersionName(String packageName) {
        try {
            // Asks for flags 0, i.e. basic package info only.
            return MApp.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
