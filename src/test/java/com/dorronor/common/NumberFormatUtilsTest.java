/*
 * Checks price formatting: a ¥ prefix, at most two decimals, an exact half such as 1.125 rounding
 * down to 1.12, and no trailing zeros.
 */
package com.dorronor.common;

import static org.junit.Assert.assertEquals;

import com.dorronor.common.utils.NumberFormatUtils;

import org.junit.Test;

public class NumberFormatUtilsTest {
    @Test
    public void pricesRoundAnExactHalfDown() {
        assertEquals("¥1.12", NumberFormatUtils.getInstance().format(1.125));
        assertEquals("¥1.13", NumberFormatUtils.getInstance().format(1.126));
        assertEquals("¥25", NumberFormatUtils.getInstance().format(25.0));
        assertEquals("2.5", NumberFormatUtils.getNumberFormat().format(2.50));
    }
}
