package com.dorronor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorronor.waimai.activity.LoginActivity;

public class Utils {
    /** An intent for the login screen that may be started from the application context. */
    public static Intent getLoginIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void LoadStrPicture(Context context, String url, ImageView imageView) {
        // Glide ties the load to the lifecycle of the given context.
        Glide.with(context).load(url).into(imageView);
    }
}
