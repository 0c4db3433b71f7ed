/*
 * When every permission is already held, request() calls the callback at once. Otherwise it keeps
 * itself in the static sPending and starts PermissionActivity in a new task. That screen asks for
 * the permissions, clears sPending and finishes. It then calls onGranted only if results came back
 * and all of them are granted, and onDenied in every other case.
 */
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Replacement for utilcode's PermissionUtils (the support-library build of utilcode is not
 * served): request() asks Android's permission API from a small transparent screen of its own,
 * PermissionActivity, and calls onGranted or onDenied from the user's answer.
 */
public final class PermissionUtils {
    /** The request that the open PermissionActivity answers. */
    private static PermissionUtils sPending;

    private final String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        if (isGranted(mPermissions)) {
            answer(true);
            return;
        }
        sPending = this;
        Utils.getApp().startActivity(new Intent(Utils.getApp(), PermissionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void answer(boolean granted) {
        if (mCallback == null) {
            return;
        }
        if (granted) {
            mCallback.onGranted();
        } else {
            mCallback.onDenied();
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    /** Asks for the pending request's permissions, hands on the answer, then closes. */
    public static class PermissionActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (sPending == null) {
                finish();
                return;
            }
            ActivityCompat.requestPermissions(this, sPending.mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PermissionUtils request = sPending;
            sPending = null;
            finish();
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (request != null) {
                request.answer(granted);
            }
        }
    }
}
