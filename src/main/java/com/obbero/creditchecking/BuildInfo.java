/*
 * Fixed build settings for a debug build of the tencent flavor; debugEnabled parses the literal
 * "true", so it is always true.
 */
package com.obbero.creditchecking;

/**
 * 构建版本配置
 */

public final class BuildInfo {

    public static final String packageName = "com.obbero.creditchecking";
    public static final String buildType = "debug";
    public static final String flavor = "tencent";
    public static final int versionCode = 316;
    public static final String versionName = "2.1.6";
    public static final boolean debugEnabled = Boolean.parseBoolean("true");
}
