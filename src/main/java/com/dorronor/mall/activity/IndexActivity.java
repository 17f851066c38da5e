/*
 * Builds the intent that opens this screen with a category id in the cateId extra.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class IndexActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String cateId) {
        return new Intent(context, IndexActivity.class).putExtra("cateId", cateId);
    }
}
