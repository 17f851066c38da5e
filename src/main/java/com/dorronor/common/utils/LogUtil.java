/*
 * Writes debug messages to Logcat under the fixed tag waimai.
 */
package com.dorronor.common.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "waimai";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
