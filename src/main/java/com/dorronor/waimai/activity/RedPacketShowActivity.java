package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by a red-packet push, with the push's JSON as "redPacket". */
public class RedPacketShowActivity extends AppCompatActivity {
}
