/*
 * Null-tolerant string checks: null counts as empty and is never a valid email or phone number.
 */
package cn.britenor.kkmembers.util;

import java.util.regex.Pattern;

/**
 * 描述：字符串工具类
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String str) {
        return str != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumberValid(String str) {
        // The whole string must match, so spaces or a country prefix fail.
        return str != null && Pattern.matches("^1\\d{10}$", str);
    }
}
