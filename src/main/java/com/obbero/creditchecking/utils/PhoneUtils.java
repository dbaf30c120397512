/*
 * Checks mainland mobile numbers and ID card numbers by pattern; for the 18-character form it also
 * recomputes the last character from a weighted sum of the first 17 digits.
 */
package com.obbero.creditchecking.utils;

/**
 * 手机号与身份证号校验
 */
public class PhoneUtils {

    /** 身份证前 17 位的加权因子 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * 大陆手机号：1[3-9] 开头的 11 位数字
     */
    public static boolean isMobileNumber(String phone) {
        // matches must fit the whole string, so spaces or a country-code prefix fail; a null phone
        // throws NullPointerException.
        return phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Same test as isMobileNumber, so only mobile numbers pass.
     */
    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    /**
     * 15 位或 18 位身份证号
     */
    public static boolean isIdCard(String id) {
        return isIdCard18(id) || isIdCard15(id);
    }

    public static boolean isIdCardNumber(String id) {
        return isIdCard(id);
    }

    /**
     * 18 位：17 位数字加校验码（数字或 X），校验码按 ISO 7064 MOD 11-2 计算
     */
    public static boolean isIdCard18(String id) {
        // Only uppercase X is accepted as the last character; lowercase x fails here.
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a sum leaving remainder 0 needs 1 last, remainder 2 needs X.
        return id.charAt(17) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 15 位：全数字
     */
    public static boolean isIdCard15(String id) {
        return id.matches("\\d{15}");
    }
}
