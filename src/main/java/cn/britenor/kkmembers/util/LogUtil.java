/*
 * Forwards log messages to the Logger library, but only while the debug flag set by init is true;
 * until init runs the flag is false and every call prints nothing.
 */
package cn.britenor.kkmembers.util;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 日志处理工具类
 */
public class LogUtil {
    public static boolean debug;

    /**
     * 初始化日志相关
     *
     * @param isDebug 是否为debug模式,在编译的时候一定要设置正确的模式
     */
    public static void init(boolean isDebug) {
        debug = isDebug;
        // Logger prints only through registered adapters, so this registration must come before
        // any output.
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static void v(String message) {
        if (debug) Logger.v(message);
    }

    public static void d(String message) {
        if (debug) Logger.d(message);
    }

    public static void i(String message) {
        if (debug) Logger.i(message);
    }

    public static void w(String message) {
        if (debug) Logger.w(message);
    }

    public static void wtf(String message) {
        if (debug) Logger.wtf(message);
    }

    public static void e(String message) {
        if (debug) Logger.e(message);
    }

    public static void e(Throwable e) {
        // The throwable is logged with an empty message text.
        if (debug) Logger.e(e, "");
    }

    public static void e(String message, Throwable e) {
        if (debug) Logger.e(e, message);
    }

    public static void json(String json) {
        if (debug) Logger.json(json);
    }

    // 对象日志不输出任何内容
    public static void d(Object o) {
    }
}
