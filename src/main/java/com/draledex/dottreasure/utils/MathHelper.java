/*
 * Multiplies and rounds doubles through BigDecimal built from their decimal strings, so mul(0.1,
 * 3) gives 0.3.
 */
package com.draledex.dottreasure.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for money.
 */
public class MathHelper {
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double round(double v, int scale) {
        // Rounds half up, so round(2.345, 2) gives 2.35.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
