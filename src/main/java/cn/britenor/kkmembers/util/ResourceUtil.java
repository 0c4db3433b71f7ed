/*
 * Looks up app resources and inflates layouts through the application context from AppUtil, so
 * callers need no Context of their own.
 */
package cn.britenor.kkmembers.util;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 配置文件资源工具类
 */
public class ResourceUtil {
    /**
     * 获取string.xml 中值
     *
     * @param resId
     * @return
     */
    public static String getString(int resId) {
        return AppUtil.getContext().getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return AppUtil.getContext().getResources().getStringArray(resId);
    }

    /**
     * 获取drawable文件
     *
     * @param resId
     * @return
     */
    public static Drawable getDrawable(int resId) {
        return AppUtil.getContext().getResources().getDrawable(resId);
    }

    /**
     * 获取colors.xml中文件
     *
     * @param resId
     * @return
     */
    public static int getColor(int resId) {
        return AppUtil.getContext().getResources().getColor(resId);
    }

    public static int getDemen(int resId) {
        // Returns the dimension converted to whole pixels for the current display density, not the
        // raw value from the resource file.
        return AppUtil.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static View inflate(int layoutId) {
        // With no parent, the inflated root's layout parameters are not applied; the caller
        // attaches the view and supplies its own.
        return View.inflate(AppUtil.getContext(), layoutId, null);
    }
}
