/*
 * Opened by the ucenter/addr/index route, with is_mine set to true.
 */
package com.dorronor.waimai.mine.activity;

import androidx.appcompat.app.AppCompatActivity;

public class ReceiveAddressActivity extends AppCompatActivity {
}
