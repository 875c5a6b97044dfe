/*
 * Writes debug lines to logcat under one fixed tag for the whole app.
 */
package com.tordanix.studyabroad.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "studyAbroad";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
