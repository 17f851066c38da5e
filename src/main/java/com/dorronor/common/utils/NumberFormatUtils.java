/*
 * Holds three shared formatters: "¥#.##" and "#.##" patterns rounding HALF_DOWN, and a
 * default-locale currency format capped at two decimals. The getters return the same instances, so
 * a setting changed by one caller applies to all.
 */
package com.dorronor.common.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatUtils {
    static DecimalFormat decimalFormat = new DecimalFormat("¥#.##");
    static DecimalFormat numberFormat;

    static {
        // HALF_DOWN turns an exact tie down, so 0.125 formats as "¥0.12", and "#" drops trailing
        // zeros, so 2.0 gives "¥2".
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);
    }

    static {
        numberFormat = new DecimalFormat("#.##");
        numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
    }

    static NumberFormat priceFormat;

    static {
        priceFormat = NumberFormat.getCurrencyInstance();
        priceFormat.setMaximumFractionDigits(2);
    }

    public static DecimalFormat getNumberFormat() {
        return numberFormat;
    }

    public static NumberFormat getInstance() {
        return decimalFormat;
    }

    public static NumberFormat getPriceFormat() {
        return priceFormat;
    }
}
