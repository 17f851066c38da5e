/*
 * Shows short toasts from a string or a string resource through MyApplication's stored context, so
 * MyApplication.onCreate must run first.
 */
package com.dorronor.common.utils;

import android.widget.Toast;

import com.dorronor.waimai.MyApplication;

public class ToastUtil {
    public static void show(int resId) {
        show(MyApplication.getContext().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
