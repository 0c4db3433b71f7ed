/*
 * Colours or clears the status bar through the activity's window, and reads the bar's height.
 */
package cn.britenor.kkmembers.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述：状态栏工具类
 */
public class StatusBarUtil {

    public static void setBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The colour is ignored while the translucent flag is set, and it is only drawn with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Content is laid out under a transparent status bar.
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These layout flags let content extend under the bar; pad it by getStatusBarHeight to
        // keep it clear.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the framework dimen is not found.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
