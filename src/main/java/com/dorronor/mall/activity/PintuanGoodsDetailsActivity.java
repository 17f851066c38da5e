/*
 * Builds the intent for the Pintuan goods detail screen, carrying productId, activityId and
 * groupId as extras; a null id is stored as null.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class PintuanGoodsDetailsActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String productId, String activityId, String groupId) {
        return new Intent(context, PintuanGoodsDetailsActivity.class)
                .putExtra("productId", productId).putExtra("activityId", activityId).putExtra("groupId", groupId);
    }
}
