/*
 * Builds the intent for the QiangGou goods detail screen; unlike the bargain screen, it has no
 * form without activityId.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class QiangGouGoodsDetailActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String productId, String activityId) {
        return new Intent(context, QiangGouGoodsDetailActivity.class)
                .putExtra("productId", productId).putExtra("activityId", activityId);
    }
}
