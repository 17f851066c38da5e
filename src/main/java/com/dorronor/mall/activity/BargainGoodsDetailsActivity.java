/*
 * Builds intents for the bargain goods detail screen with productId and activityId extras; the
 * shorter form stores activityId as null.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class BargainGoodsDetailsActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String productId) {
        return buildIntent(context, productId, null);
    }

    public static Intent buildIntent(Context context, String productId, String activityId) {
        return new Intent(context, BargainGoodsDetailsActivity.class)
                .putExtra("productId", productId).putExtra("activityId", activityId);
    }
}
