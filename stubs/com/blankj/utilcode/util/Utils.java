package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Replacement for utilcode's Utils (the support-library build of utilcode is not served): keeps
 * the application that PermissionUtils checks and asks from.
 */
public final class Utils {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    static Application getApp() {
        return sApplication;
    }
}
