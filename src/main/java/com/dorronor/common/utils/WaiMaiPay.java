/*
 * Routes a server pay order to Alipay or WeChat by its code string and reports back through
 * OnPayListener. Alipay's blocking pay call runs on its own thread, and its result comes back on
 * the main thread. For WeChat the request is only sent from here.
 */
package com.dorronor.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dorronor.common.model.Data_WaiMai_PayOrder;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays a pay order with the chosen method. Alipay answers here; WeChat answers through
 * WXPayEntryActivity, which posts RefreshEvent "weixin_pay_success". A method that can't be used
 * ends unpaid.
 */
public class WaiMaiPay {
    public interface OnPayListener {
        void onFinish(boolean success);
    }

    private final Context context;
    private final OnPayListener listener;

    public WaiMaiPay(Context context, OnPayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void pay(String code, Data_WaiMai_PayOrder data) {
        // Alipay needs an Activity; "alipay" with any other context reaches the else branch and
        // reports failure, as an unknown code does.
        if ("alipay".equals(code) && context instanceof Activity) {
            payWithAlipay((Activity) context, data.alipay);
        } else if ("wxpay".equals(code)) {
            payWithWechat(data);
        } else {
            listener.onFinish(false);
        }
    }

    private void payWithAlipay(Activity activity, String orderInfo) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // payV2 blocks until the Alipay screen returns, hence the worker thread.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Only resultStatus 9000 counts as paid; any other status, or none at all, is a
            // failure.
            boolean success = "9000".equals(result.get("resultStatus"));
            main.post(() -> listener.onFinish(success));
        }).start();
    }

    private void payWithWechat(Data_WaiMai_PayOrder data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, data.appid);
        // Without WeChat installed the listener hears failure at once; otherwise this method never
        // calls it.
        if (!api.isWXAppInstalled()) {
            listener.onFinish(false);
            return;
        }
        // Registered with the order's app id before the request is sent.
        api.registerApp(data.appid);
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.packageValue = data.packageValue;
        req.sign = data.sign;
        api.sendReq(req);
    }
}
