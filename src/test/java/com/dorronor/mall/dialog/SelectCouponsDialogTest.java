/*
 * Tests for SelectCouponsDialog, shown over a MallActivity with two coupons. The shared helper
 * sets the preselected id and a listener that records every id it gets, shows the dialog and lays
 * out its list. The tests then check the title, which row is marked, the id a row tap reports, and
 * the "-1" that the close button reports, and that the dialog closes after either choice.
 */
package com.dorronor.mall.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.TestSupport;
import com.dorronor.mall.activity.MallActivity;
import com.dorronor.mall.adapter.CouponsInterface;
import com.dorronor.waimai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class SelectCouponsDialogTest {
    /**
     * Records every id handed to the listener, in order. JUnit makes a fresh instance for each
     * test, so the list starts empty each time.
     */
    private final List<String> picked = new ArrayList<>();

    /**
     * The id is both the unique id and the end of the title, so "满30减5" marks coupon "5".
     */
    static class Coupon implements CouponsInterface {
        private final String id;

        Coupon(String id) {
            this.id = id;
        }

        @Override
        public String getUniqueId() {
            return id;
        }

        @Override
        public String getCouponTitle() {
            return "满30减" + id;
        }

        @Override
        public String getCouponDesc() {
            return "外卖可用";
        }
    }

    /**
     * The listener returns Unit.INSTANCE because the dialog takes a Kotlin function that returns
     * Unit.
     */
    private SelectCouponsDialog show(String preselected) {
        MallActivity host = Robolectric.buildActivity(MallActivity.class).setup().get();
        SelectCouponsDialog dialog = new SelectCouponsDialog(host, List.of(new Coupon("5"), new Coupon("8")), "选择优惠券", "不使用优惠券");
        dialog.setSelectUniqueId(preselected);
        dialog.setSelectListener(id -> {
            picked.add(id);
            return Unit.INSTANCE;
        });
        dialog.show();
        RecyclerView rows = dialog.findViewById(R.id.rvList);
        // A height spec of 0 means UNSPECIFIED, so the list measures tall enough for all rows, and
        // the layout below uses that height so both rows become children.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return dialog;
    }

    @Test
    public void theListShowsThePreselectedCouponAndATapGivesItsId() {
        SelectCouponsDialog dialog = show("8");
        assertEquals("选择优惠券", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rows = dialog.findViewById(R.id.rvList);
        assertEquals(2, rows.getChildCount());
        assertEquals("满30减5", ((TextView) rows.getChildAt(0).findViewById(R.id.tvCouponTitle)).getText().toString());
        assertFalse(rows.getChildAt(0).findViewById(R.id.ivSelected).isSelected());
        // The preselected id "8" belongs to the second coupon, so only row 1 is marked.
        assertTrue(rows.getChildAt(1).findViewById(R.id.ivSelected).isSelected());
        TestSupport.click(rows.getChildAt(0));
        assertEquals(List.of("5"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeGivesMinusOne() {
        SelectCouponsDialog dialog = show(null);
        TextView close = dialog.findViewById(R.id.tvClose);
        assertEquals("不使用优惠券", close.getText().toString());
        TestSupport.click(close);
        // With no preselection, closing reports the literal "-1" rather than a coupon id.
        assertEquals(List.of("-1"), picked);
        assertFalse(dialog.isShowing());
    }
}
