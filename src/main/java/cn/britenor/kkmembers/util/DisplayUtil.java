/*
 * Converts dp to px and dims an activity window.
 */
package cn.britenor.kkmembers.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.WindowManager;

/**
 * 描述：尺寸与窗口工具类
 */
public class DisplayUtil {

    public static int dp2px(int dp) {
        // Uses the system density and rounds half up: 3dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Dims the activity window behind a popup; 1f restores it.
     */
    public static void setWindowBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
