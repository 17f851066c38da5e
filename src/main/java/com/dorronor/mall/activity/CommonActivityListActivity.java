/*
 * Builds the intent that opens the activity list screen, passing the list type and category id as
 * extras.
 */
package com.dorronor.mall.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class CommonActivityListActivity extends AppCompatActivity {
    public static Intent buildIntent(Context context, String listType, String cateId) {
        return new Intent(context, CommonActivityListActivity.class)
                .putExtra("listType", listType).putExtra("cateId", cateId);
    }
}
