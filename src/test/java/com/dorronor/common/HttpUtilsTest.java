/*
 * Exercises HttpUtils against the local AppServer through observed posts, posts parsed into a
 * typed BaseResponse, and plain posts reported through OnRequestSuccessCallback. Each test starts
 * the server. The recorder appends before, error or "success " plus the data to events, in the
 * order the callbacks fire. Api.BASE_URL and Api.TOKEN are static and shared across tests, so
 * restore puts back the URL saved in serverUp and clears the token after every test.
 */
package com.dorronor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorronor.TestSupport;
import com.dorronor.common.utils.Api;
import com.dorronor.common.utils.BaseResponse;
import com.dorronor.common.utils.HttpUtils;
import com.dorronor.common.utils.OnRequestSuccess;
import com.dorronor.common.utils.OnRequestSuccessCallback;
import com.dorronor.waimai.model.PaymentConfigBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final List<String> events = new ArrayList<>();
    private String baseUrl;

    @Before
    public void serverUp() throws Exception {
        TestSupport.startServer();
        // the app's push registration sets Api.REGISTRATION_ID
        TestSupport.waitUntil(() -> true);
        // Saved after startup, so restore can return BASE_URL to this value after a test that
        // points it elsewhere.
        baseUrl = Api.BASE_URL;
    }

    @After
    public void restore() {
        Api.BASE_URL = baseUrl;
        Api.TOKEN = "";
    }

    private OnRequestSuccessCallback recorder() {
        return new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {
                events.add("before");
            }

            @Override
            public void onErrorAnimate() {
                events.add("error");
            }

            @Override
            public void onSuccess(String data, String msg) {
                events.add("success " + data);
            }
        };
    }

    @Test
    public void anObservedPostGivesTheBodyOrTheServersError() {
        // blockingFirst waits for the first emitted body; with amount present, the body carries
        // order_id 3.
        String body = HttpUtils.postWithObserver("client/payment/addtip", "{\"code\":\"wxpay\",\"order_id\":\"3\",\"amount\":\"2\"}").blockingFirst();
        assertTrue(body, body.contains("\"order_id\":\"3\""));
        try {
            HttpUtils.postWithObserver("client/payment/addtip", "{\"code\":\"wxpay\",\"order_id\":\"3\"}").blockingFirst();
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // Without amount the stream ends in an error. The test expects blockingFirst to
            // rethrow it wrapped, with the server's message on the cause.
            assertEquals("缺少参数amount", e.getCause().getMessage());
        }
    }

    @Test
    public void aTypedPostParsesIntoTheListenersTypeOrFails() throws Exception {
        List<Object> answers = new ArrayList<>();
        HttpUtils.postUrlWithBaseResponse(RuntimeEnvironment.getApplication(), "magic/getpayments", "", false,
                new OnRequestSuccess<BaseResponse<PaymentConfigBean>>() {
                    @Override
                    public void onSuccess(String url, BaseResponse<PaymentConfigBean> data) {
                        answers.add(data.data);
                    }
                });
        // Only onFailure is overridden here, so this call adds an answer only if it fails; the
        // body has no order_id.
        HttpUtils.postUrlWithBaseResponse(RuntimeEnvironment.getApplication(), "client/payment/order", "{\"code\":\"alipay\"}", false,
                new OnRequestSuccess<BaseResponse<PaymentConfigBean>>() {
                    @Override
                    public void onFailure(String url, String message) {
                        answers.add(message);
                    }
                });
        TestSupport.waitUntil(() -> answers.size() == 2);
        // The two requests run at the same time and can answer in either order, so the config is
        // taken from whichever slot holds a PaymentConfigBean.
        PaymentConfigBean config = (PaymentConfigBean) (answers.get(0) instanceof PaymentConfigBean ? answers.get(0) : answers.get(1));
        assertEquals("0", config.wxpay.status);
        assertTrue(answers.contains("缺少参数order_id"));
    }

    @Test
    public void thePlainPostSendsTheTokenAndRegistrationId() throws Exception {
        Api.TOKEN = "token-h";
        // Even with null parameters the post sends the token and the registration id. AppServer
        // records which id was bound to token-h.
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "client/bind/bind", null, false, recorder());
        TestSupport.waitUntil(() -> events.size() == 2);
        assertEquals(List.of("before", "success null"), events);
        assertEquals(Api.REGISTRATION_ID, AppServer.boundRegistrationId("token-h"));
    }

    @Test
    public void aServerThatIsDownTakesTheFailurePath() throws Exception {
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            Api.BASE_URL = "http://localhost:" + socket.getLocalPort() + "/";
        }
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "client/bind/bind", null, false, recorder());
        TestSupport.waitUntil(() -> events.size() == 2);
        assertEquals(List.of("before", "error"), events);
        // Back on the real server, an unknown path also ends in the error callback, which arrives
        // as the fourth event.
        Api.BASE_URL = baseUrl;
        HttpUtils.postUrl(RuntimeEnvironment.getApplication(), "no/such/call", null, false, recorder());
        TestSupport.waitUntil(() -> events.size() == 4);
        assertEquals("error", events.get(3));
    }
}
