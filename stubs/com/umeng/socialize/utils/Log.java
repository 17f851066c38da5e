package com.umeng.socialize.utils;

/** Stand-in for UMeng's log helper (not served): logs through android.util.Log. */
public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
