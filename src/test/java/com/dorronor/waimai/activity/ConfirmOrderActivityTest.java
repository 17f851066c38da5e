/*
 * Tests for ConfirmOrderActivity and the PaymentDialog that its pay button opens, run against the
 * stub server started before each test. `openDialog` starts the screen with order 88, shop 6 and a
 * given amount and balance, then waits for the server config to show WeChat as unavailable. The
 * tests cover how the balance and Alipay rows select each other, the tip texts they show, and the
 * JSON and method code passed to the payment listener. They also check that paying entirely from
 * the balance finishes the screen.
 */
package com.dorronor.waimai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorronor.TestSupport;
import com.dorronor.waimai.R;
import com.dorronor.waimai.dialog.PaymentDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    /**
     * screen holds whichever activity the current test built last; paidJson and paidCode hold what
     * the payment listener last received.
     */
    private ConfirmOrderActivity screen;
    private String paidJson;
    private String paidCode;

    @Before
    public void serverUp() throws Exception {
        TestSupport.startServer();
    }

    /**
     * The WeChat group turns visible only once the server config has arrived, so waiting on it
     * ensures every row is in its final state before the test reads it.
     */
    private PaymentDialog openDialog(double amount, double balance) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra(ConfirmOrderActivity.ORDER_ID, "88").putExtra(ConfirmOrderActivity.AMOUNT, amount)
                .putExtra(ConfirmOrderActivity.BALANCE, balance).putExtra(ConfirmOrderActivity.SHOP_ID, "6");
        screen = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestSupport.click(screen.tvToPay);
        PaymentDialog dialog = (PaymentDialog) ShadowDialog.getLatestDialog();
        // the server's config: WeChat pay is off
        TestSupport.waitUntil(() -> dialog.findViewById(R.id.groupWechat).getVisibility() == View.VISIBLE);
        assertEquals("微信支付维护中", text(dialog, R.id.tvWechatReason));
        assertFalse(dialog.findViewById(R.id.clWechat).isEnabled());
        assertEquals(View.GONE, dialog.findViewById(R.id.clWechatFriend).getVisibility());
        return dialog;
    }

    private static boolean selected(PaymentDialog dialog, int id) {
        return dialog.findViewById(id).isSelected();
    }

    private static String text(PaymentDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The listener must be set before the click. The asserts right after the click require the
     * listener to have run and the dialog to have closed by the time the click returns.
     */
    private void confirm(PaymentDialog dialog) throws Exception {
        dialog.setOnPaymentListener((json, code) -> {
            paidJson = json;
            paidCode = code;
        });
        TestSupport.click(dialog.findViewById(R.id.btConfirm));
        assertNotNull(paidJson);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theScreenBindsAndItsClicksReachOnClick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra(ConfirmOrderActivity.SHOP_ID, "6");
        screen = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        assertNotNull(screen.ivArrow);
        assertNotNull(screen.groupTitle);
        assertNotNull(screen.statusView);
        assertNotNull(screen.bottomsheet);
        assertNotNull(screen.llBaohu);
        TestSupport.click(screen.clAddress);
        assertEquals(SearchAddressActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(screen.llShopName);
        assertEquals("6", shadowOf(screen).getNextStartedActivity().getStringExtra(ShopActivity.SHOP_ID));
    }

    @Test
    public void aBalanceThatCoversTheOrderPicksOneMethod() throws Exception {
        // A balance of 100 covers the 25 due, so only the balance row starts selected. Picking
        // Alipay deselects it, clears its tip, and moves "支付¥25" to the Alipay row.
        PaymentDialog dialog = openDialog(25, 100);
        assertTrue(selected(dialog, R.id.ivMoney));
        assertFalse(selected(dialog, R.id.ivAli));
        assertEquals("支付¥25", text(dialog, R.id.tvMoneyTip));
        TestSupport.click(dialog.findViewById(R.id.clAli));
        assertFalse(selected(dialog, R.id.ivMoney));
        assertEquals("", text(dialog, R.id.tvMoneyTip));
        assertEquals("支付¥25", text(dialog, R.id.tvAliTip));
        confirm(dialog);
        assertEquals("alipay", paidCode);
        JSONObject json = new JSONObject(paidJson);
        assertEquals("88", json.getString("order_id"));
        // When the balance is not used, the JSON leaves use_money out entirely rather than sending
        // 0.
        assertFalse(json.has("use_money"));
    }

    @Test
    public void aShortBalanceIsCombinedWithAnotherMethod() throws Exception {
        // A balance of 10 is less than 25, so both rows start selected: 10 is deducted and 25 - 10
        // = 15 remains for Alipay.
        PaymentDialog dialog = openDialog(25, 10);
        assertTrue(selected(dialog, R.id.ivMoney));
        assertTrue(selected(dialog, R.id.ivAli));
        assertEquals("余额抵扣¥10", text(dialog, R.id.tvMoneyTip));
        assertEquals("还需支付¥15", text(dialog, R.id.tvAliTip));
        TestSupport.click(dialog.findViewById(R.id.clMoney));
        assertFalse(selected(dialog, R.id.ivMoney));
        assertEquals("支付¥25", text(dialog, R.id.tvAliTip));
        // The second tap selects the balance again, so confirming sends use_money 1 with the
        // alipay code.
        TestSupport.click(dialog.findViewById(R.id.clMoney));
        confirm(dialog);
        assertEquals("alipay", paidCode);
        assertEquals(1, new JSONObject(paidJson).getInt("use_money"));
    }

    @Test
    public void noBalanceDisablesTheBalanceRow() throws Exception {
        PaymentDialog dialog = openDialog(25, 0);
        assertFalse(selected(dialog, R.id.ivMoney));
        assertFalse(dialog.findViewById(R.id.clMoney).isEnabled());
        confirm(dialog);
        // With zero balance the row is disabled and use_money is sent as 0, unlike the covering
        // case, where the key is absent.
        assertEquals(0, new JSONObject(paidJson).getInt("use_money"));
    }

    @Test
    public void payingFromTheBalanceClosesTheScreen() throws Exception {
        PaymentDialog dialog = openDialog(25, 100);
        // No listener is set here, so nothing records a payment. The balance covers the order, and
        // the screen is expected to finish once the payment completes, which the test polls for.
        TestSupport.click(dialog.findViewById(R.id.btConfirm));
        TestSupport.waitUntil(() -> screen.isFinishing());
    }
}
