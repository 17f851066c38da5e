package com.dorronor.waimai.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.JHRoute;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.waimai.activity.RedPacketShowActivity;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushBroadcast extends BroadcastReceiver {

        String mType = "";
        String mUrl = "";

        @Override
        public void onReceive(Context context, Intent intent) {
            //极光注册完成
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                //获取当前的设备注册id
                // Stored globally so the bind request, and any later one, can read the current
                // registration id.
                Api.REGISTRATION_ID = JPushInterface.getRegistrationID(context);

                // The upload is skipped when no user is logged in, so the id is only bound for a
                // logged-in session.
                requestRegistrationID(context);//请求接口上传注册id
            }
            //推送消息接收完成

            receivingNotification(context, intent);
        }


    /**
     * 用户登录后，请求接口上传注册id
     *
     */
    private void requestRegistrationID(Context context) {
        // Without a token the registration id is not sent.
        if (!TextUtils.isEmpty(Api.TOKEN))
            HttpUtils.postUrl(context, "client/bind/bind", null, false, new OnRequestSuccessCallback() {
                @Override
                public void onBeforeAnimate() {}

                @Override
                public void onErrorAnimate() {}

                @Override
                public void onSuccess(String data,String msg) {}

        });
    }

    /**
     * 接收通知
     */
    private void receivingNotification(Context context, Intent intent) {
        //消息接受
        String extraJson = Objects.requireNonNull(intent.getExtras()).getString(JPushInterface.EXTRA_EXTRA);
        // Each broadcast routes only its own link.
        mUrl = "";
        if (!TextUtils.isEmpty(extraJson)) {

            //解析通知
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(extraJson);
                // getString throws JSONException when "type" is missing, so neither branch runs
                // and there is no link to route.
                mType = jsonObject.getString("type");
                //进行系统查看其他消息类型
                if ("hongbao".equals(mType)) {
                    //此处进入红包界面
                    // Only the tap opens it; the arrival of the notification does not.
                    if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                        Intent redPacketIntent = new Intent(context, RedPacketShowActivity.class);
                        redPacketIntent.putExtra("redPacket", extraJson);
                        // Required because the context here is not an Activity, and starting an
                        // activity from it needs a new task.
                        redPacketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(redPacketIntent);
                    }
                } else {
                    //其他通知操作 打开该url链接
                    mUrl = jsonObject.getString("link_url");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //用户点击通知后
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //跳转操作
            if (mUrl != null) {
                // Routing only happens when the user has tapped the notification; arrival alone
                // only parses the payload.
                JHRoute.route(mUrl);
            }
        }
    }
}
