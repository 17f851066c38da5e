/*
 * Receives JPush notification-arrival callbacks and logs each one under the jyw tag after the
 * library's own handling.
 */
package com.dorronor.waimai.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushReceiver extends JPushMessageReceiver {


    private static final String TAG = "jyw";

    //接收通知消息
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Runs the library's default handling before the log line.
        super.onNotifyMessageArrived(context, message);
        Log.d(TAG, "onNotifyMessageArrived: 收到消息了...");
    }
}
