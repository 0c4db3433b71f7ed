package cn.britenor.kkmembers.util;

/**
 * 描述：加密工具类
 */
public class MD5Util {

    /**
     * Reversible obfuscation: every char is XORed with 't', so convertMD5(convertMD5(s)) == s.
     */
    public static String convertMD5(String inStr) {
        char[] a = inStr.toCharArray();
        for (int i = 0; i < a.length; i++) {
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
    }
}
