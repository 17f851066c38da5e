/*
 * Tests for push handling and the embedded web-app screen. Pushes are simulated through the
 * JPushInterface stub: init stores a registration id and broadcasts it, and `push` broadcasts
 * notification actions to the app's own package. The tests check where the id goes with and
 * without a logged-in token, which screen a tapped notification opens, and how UniWebActivity
 * shows, pauses and tears down its WebView. Api's static fields outlive each test, so the token is
 * cleared after every test and the base URL is restored by hand.
 */
package com.dorronor.waimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.net.ServerSocket;
import java.net.SocketTimeoutException;

import com.dorronor.TestSupport;
import com.dorronor.common.utils.Api;
import com.dorronor.waimai.activity.RedPacketShowActivity;
import com.dorronor.waimai.activity.ShopActivity;
import com.dorronor.waimai.activity.UniWebActivity;
import com.dorronor.waimai.service.MyJPushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.jpush.android.api.JPushInterface;
import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PushAndUniWebAppTest {
    /**
     * Robolectric gives each test a fresh application, but Api's static fields persist across
     * tests in the same JVM.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        Api.TOKEN = "";
    }

    /**
     * The broadcast is limited to the app's package, and the main looper is idled so registered
     * receivers run before the caller asserts.
     */
    private void push(String action, String extra) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutATokenTheRegistrationIdIsNotSent() throws Exception {
        String baseUrl = Api.BASE_URL;
        // Port 0 picks a free port, and BASE_URL is pointed at it so any request from the app
        // would connect here. accept() times out after 500 ms; the timeout is the passing path. An
        // accepted connection throws an AssertionError, which the catch below does not swallow.
        try (ServerSocket server = new ServerSocket(0)) {
            Api.BASE_URL = "http://localhost:" + server.getLocalPort() + "/";
            JPushInterface.init(app);
            shadowOf(Looper.getMainLooper()).idle();
            // After idling, the app's receiver has copied the stub's broadcast id into
            // Api.REGISTRATION_ID.
            assertEquals(JPushInterface.getRegistrationID(app), Api.REGISTRATION_ID);
            server.setSoTimeout(500);
            server.accept();
            throw new AssertionError("the id was sent");
        } catch (SocketTimeoutException expected) {
            // nothing asked
        } finally {
            Api.BASE_URL = baseUrl;
        }
    }

    @Test
    public void theRegistrationIdIsKeptAndBoundToTheLoggedInUser() throws Exception {
        TestSupport.startServer();
        // Clearing the id first means the equality below proves this init set it again. The token
        // makes the app expected to bind the id on the server.
        Api.REGISTRATION_ID = "";
        Api.TOKEN = "push-token";
        JPushInterface.init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JPushInterface.getRegistrationID(app), Api.REGISTRATION_ID);
        // Binding happens off the main thread, so the test polls until the stub server reports the
        // id bound to this token.
        TestSupport.waitUntil(() -> Api.REGISTRATION_ID.equals(AppServer.boundRegistrationId("push-token")));
        // getServiceInfo throws when the component is absent, so this checks that the manifest
        // declares the push service.
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, MyJPushService.class), 0));
    }

    @Test
    public void aTappedRedPacketPushOpensTheRedPacketAndArrivalIsLogged() {
        String json = "{\"type\":\"hongbao\",\"money\":\"5\"}";
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, json);
        // An arrived notification alone must not open anything; only the opened broadcast starts a
        // screen.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, json);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketShowActivity.class.getName(), opened.getComponent().getClassName());
        // The red packet screen receives the raw push JSON unchanged.
        assertEquals(json, opened.getStringExtra("redPacket"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Exactly one line under tag "jyw" across both broadcasts.
        assertEquals(1, ShadowLog.getLogsForTag("jyw").size());
    }

    @Test
    public void aTappedNotificationRoutesItsLink() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"link\",\"link_url\":\"" + Api.ROUTE_URL + "waimai/shop/detail-8\"}");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"link\",\"link_url\":\"" + Api.ROUTE_URL + "waimai/shop/detail-8\"}");
        // A link under ROUTE_URL ending in "detail-8" routes to the shop screen with shop id "8"
        // taken from the path.
        assertEquals("8", shadowOf(app).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void theUniWebAppShowsItsMainViewOnceLoadedAndFollowsItsScreen() {
        ActivityController<UniWebActivity> controller = Robolectric.buildActivity(UniWebActivity.class).setup();
        // The first child of the content frame is the root of the view tree the activity
        // installed.
        ViewGroup root = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // the splash is closed and the loading dialog is gone
        assertEquals(1, root.getChildCount());
        WebView main = (WebView) root.getChildAt(0);
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals("file:///android_asset/apps/__UNI__B26D103/www/index.html", shadowOf(main).getLastLoadedUrl());
        // The most recent dialog is the loading dialog; it must exist but no longer be showing.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
        controller.pause();
        assertTrue(shadowOf(main).wasOnPauseCalled());
        controller.destroy();
        // Destroying the screen removes the WebView from its parent and destroys it.
        assertTrue(root.getChildCount() == 0);
        assertTrue(shadowOf(main).wasDestroyCalled());
    }
}
