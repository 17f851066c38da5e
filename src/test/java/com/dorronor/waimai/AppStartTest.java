/*
 * Checks that application start sets up the app's shared state and that the package's launcher
 * intent opens a MainActivity that stays open and shows its address prompt.
 */
package com.dorronor.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;


import com.dorronor.TestSupport;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationInitialisesAndTheLauncherShowsTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertEquals(app, MyApplication.getContext());
        // Api's static URLs must equal the string resources once the application has started, so
        // code that reads Api.BASE_URL sees the configured server.
        assertEquals(app.getString(R.string.server_url), Api.BASE_URL);
        assertEquals(app.getString(R.string.route_url), Api.ROUTE_URL);
        assertTrue(Hawk.isBuilt());
        // the push registration reaches JPushBroadcast, which keeps the id
        TestSupport.waitUntil(() -> !Api.REGISTRATION_ID.isEmpty());

        // The launcher intent comes from the manifest, so this also checks which activity the
        // manifest declares as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(home.isFinishing());
        assertEquals("选择收货地址", ((TextView) home.findViewById(R.id.tv_address)).getText().toString());
    }
}
