/*
 * Shop screen; SHOP_ID names the extra that carries the shop's id.
 */
package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ShopActivity extends AppCompatActivity {
    public static final String SHOP_ID = "shop_id";
}
