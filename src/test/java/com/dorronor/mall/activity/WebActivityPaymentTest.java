/*
 * Drives WebActivity's payment flow through its app JavaScript interface against the local
 * AppServer. Each test opens the pay page, calls payment with a JSON order through reflection, and
 * waits for the loading dialog to close. Success shows as the web view loading the order's
 * rebackurl; failure shows as a toast with the server's message while the page stays.
 * PayTask.answerForTests sets the Alipay result, and unpaid resets it to 6001 after each test so
 * that a 9000 set in one test does not carry into the next.
 */
package com.dorronor.mall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dorronor.TestSupport;
import com.dorronor.common.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebActivityPaymentTest {
    private static final String PAGE = "https://m.example.com/pay";
    private WebActivity web;

    @Before
    public void openThePage() throws Exception {
        TestSupport.startServer();
        web = Robolectric.buildActivity(WebActivity.class, WebActivity.buildIntent(RuntimeEnvironment.getApplication(), PAGE)).setup().get();
        assertEquals(PAGE, loaded());
    }

    @After
    public void unpaid() {
        PayTask.answerForTests("6001");
    }

    private String loaded() {
        return shadowOf(web.webView).getLastLoadedUrl();
    }

    /** The page pays through its JavaScript interface; waits until the request has been answered. */
    private void pay(String json) throws Exception {
        Object bridge = shadowOf(web.webView).getJavascriptInterface("app");
        Method payment = bridge.getClass().getMethod("payment", String.class);
        // setAccessible lets reflection call the method even when the bridge class is not public.
        payment.setAccessible(true);
        payment.invoke(bridge, json);
        shadowOf(Looper.getMainLooper()).idle();
        // Read right after idling, when the newest dialog is the one that payment opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitUntil(() -> !loading.isShowing());
    }

    @Test
    public void aCardPaidFromTheBalanceLoadsTheReturnPage() throws Exception {
        pay("{\"from\":\"card\",\"code\":\"money\",\"card_id\":\"c1\",\"rebackurl\":\"https://m.example.com/card-done\"}");
        assertEquals("https://m.example.com/card-done", loaded());
    }

    @Test
    public void aFailedRequestShowsTheServersMessage() throws Exception {
        pay("{\"from\":\"hbPackage\",\"code\":\"alipay\",\"rebackurl\":\"https://m.example.com/hb-done\"}");
        assertEquals("缺少参数package_id", ShadowToast.getTextOfLatestToast());
        assertEquals(PAGE, loaded());
    }

    @Test
    public void aPayOrderGoesToThePayMethodAndOnlyAPaidOneReturns() throws Exception {
        String tip = "{\"from\":\"tip\",\"code\":\"alipay\",\"order_id\":\"5\",\"amount\":\"2\",\"rebackurl\":\"https://m.example.com/tip-done\"}";
        pay(tip);
        // The sleep and idle give the Alipay call time to answer. Under the answer left by unpaid,
        // the page must not move.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGE, loaded());
        // With 9000 set, the next payment returns. Its page loads only once the background answer
        // reaches the main looper, hence the wait.
        PayTask.answerForTests("9000");
        pay(tip);
        TestSupport.waitUntil(() -> "https://m.example.com/tip-done".equals(loaded()));
    }

    @Test
    public void weChatsResultEventLoadsTheReturnPage() throws Exception {
        // no WeChat app here: the pay order is not paid until WeChat's result arrives
        pay("{\"from\":\"hbPackage\",\"code\":\"wxpay\",\"package_id\":\"p1\",\"rebackurl\":\"https://m.example.com/wx-done\"}");
        assertEquals(PAGE, loaded());
        EventBus.getDefault().post(new RefreshEvent("weixin_pay_success"));
        // The post is delivered to WebActivity before it returns, so the return page is already
        // loaded without idling.
        assertEquals("https://m.example.com/wx-done", loaded());
    }
}
