/*
 * Null-safe emptiness check plus number parsing and formatting that fall back to 0 or the input
 * instead of throwing.
 */
package com.obbero.creditchecking.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * 数字串转 float，不是数字时为 0
     */
    public static float parseNumber(String s) {
        try {
            // Surrounding spaces are trimmed, so " 12 " gives 12; a null s lands in the catch and
            // gives 0.
            return Float.parseFloat(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0f;
        }
    }

    /**
     * 千分位格式，如 "1234567.5" 为 "1,234,567.5"；不是数字时原样返回
     */
    public static String formatNumber(String s) {
        try {
            // At most two decimals: "3.14159" gives "3.14", "1000" gives "1,000".
            return new DecimalFormat("#,##0.##").format(Double.parseDouble(s));
        } catch (NumberFormatException | NullPointerException e) {
            return s;
        }
    }
}
