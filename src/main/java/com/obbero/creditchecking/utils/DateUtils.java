/*
 * Formats the current time and hands out millisecond timestamps that keep rising on every call.
 */
package com.obbero.creditchecking.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtils {

    private static long lastTimestamp;

    /**
     * 按格式输出当前时间
     */
    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 当前毫秒时间戳；同一毫秒内的多次调用依次加 1，所以同时开始的上传得到不同的值
     */
    public static synchronized long getTimestamp() {
        long now = System.currentTimeMillis();
        // Example: three calls in millisecond 1000 give 1000, 1001, 1002; if the clock steps back,
        // values keep rising from the last one.
        lastTimestamp = now > lastTimestamp ? now : lastTimestamp + 1;
        return lastTimestamp;
    }
}
