/*
 * Holds the application Context set by init and a main-thread Handler, used to run code on the UI
 * thread from any thread.
 */
package cn.britenor.kkmembers.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 描述：全局Context与主线程工具类. KKApplication calls init.
 */
public class AppUtil {
    private static Context sContext;
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Keeps the application context, not the caller's, so no Activity is held by this static
        // field. getContext returns null before init.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void runOnUIThread(Runnable runnable) {
        // On the main thread the runnable runs at once; otherwise it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sHandler.post(runnable);
        }
    }

    public static void showSoftInput(View view) {
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
