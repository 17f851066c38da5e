/*
 * Application start-up: stores the application context for static use by ToastUtil, initialises
 * Hawk storage and JPush, and copies string resources into Api's static settings before any screen
 * runs.
 */
package com.dorronor.waimai;

import android.app.Application;
import android.content.Context;

import com.dorronor.common.utils.Api;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        Api.BASE_URL = getString(R.string.server_url);
        Api.ROUTE_URL = getString(R.string.route_url);
        Api.ROUTE_URL1 = getString(R.string.route_url1);
        // The coordinates are text resources; a non-numeric one throws NumberFormatException and
        // stops start-up.
        Api.LAT = Double.parseDouble(getString(R.string.default_lat));
        Api.LON = Double.parseDouble(getString(R.string.default_lon));
        JPushInterface.init(this);
    }
}
