/*
 * Shows messages as toasts through one shared Toast created on first use and then reused; each
 * overload ends in the Context overload, which works on the UI thread.
 */
package cn.britenor.kkmembers.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示提示信息工具类
 */
public class ToastUtil {
    private static Toast sToast;

    public static void showToast(int resId) {
        showToast(ResourceUtil.getString(resId));
    }

    public static void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        showToast(AppUtil.getContext(), message, duration);
    }

    public static void showToast(final Context context, final String message, final int duration) {
        AppUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (context == null || StringUtil.isEmpty(message))
                    return;

                // Reusing one Toast makes a new message replace the text on screen instead of
                // queueing behind it; the Context kept is the one from the first call.
                if (sToast == null) {
                    sToast = Toast.makeText(context, message, duration);
                } else {
                    sToast.setText(message);
                    sToast.setDuration(duration);
                }
                sToast.show();
            }
        });
    }
}
