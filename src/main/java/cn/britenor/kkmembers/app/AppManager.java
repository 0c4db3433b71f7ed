/*
 * Tracks the live activities in one process-wide stack so any code can ask whether a screen is
 * open or finish screens by class. Lookups match the exact runtime class, so a subclass does not
 * count as its parent.
 */
package cn.britenor.kkmembers.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 描述：Activity栈管理. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
    private static AppManager sInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    /**
     * Lazily creates the single instance. Being synchronized stops two threads from each creating
     * one.
     */
    public static synchronized AppManager getInstance() {
        if (sInstance == null) {
            sInstance = new AppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes only the first matching entry. An activity added twice would still be listed
        // once.
        mActivityStack.remove(activity);
    }

    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes the current (top) activity.
     */
    public void finishActivity() {
        if (!mActivityStack.isEmpty()) {
            // lastElement is the most recently added activity, that is, the top of the stack.
            mActivityStack.lastElement().finish();
        }
    }

    public void finishActivity(Class<?> cls) {
        // The loop walks a copy, so it is not disturbed if finishing an activity removes it from
        // the stack mid-loop.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public void finishAllActivityExcept(Class<?> cls) {
        // Every tracked activity whose class is not cls is finished. Instances of cls itself stay.
        for (Activity activity : new ArrayList<>(mActivityStack)) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
