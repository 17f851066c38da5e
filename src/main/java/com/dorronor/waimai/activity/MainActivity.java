/*
 * Home screen that shows the chosen delivery address and opens the address search when the address
 * is tapped. It registers with the default EventBus in onCreate and unregisters in onDestroy, so
 * LocationEvent posts reach it only while it is alive. Each event replaces the shown address on
 * the main thread.
 */
package com.dorronor.waimai.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimai.R;
import com.dorronor.waimai.model.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The waimai home: shows the delivery address; tapping it opens the address search. */
public class MainActivity extends AppCompatActivity {
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvAddress = findViewById(R.id.tv_address);
        tvAddress.setOnClickListener(v -> SearchAddressActivity.start(this));
        // Registration comes after tvAddress is set, so an event delivered from here on never
        // finds it null.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        tvAddress.setText(event.getAddress());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
