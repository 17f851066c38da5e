/*
 * An activity screen with nothing added to AppCompatActivity.
 */
package com.dorronor.mall.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MallShopHomeActivity extends AppCompatActivity {
}
