/*
 * Opened by the ucenter/msg/index route once a token exists.
 */
package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

public class MessageActivity extends AppCompatActivity {
}
