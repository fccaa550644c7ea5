package com.telbedex.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Numbers as the tooltips and screens show them. */
public final class Numbers {

    private Numbers() {
    }

    public static String format(int value) {
        return Integer.toString(value);
    }

    /**
     * Whole values drop their fraction and others keep at most two decimals without trailing
     * zeros: 10.0 gives "10", 87.5 gives "87.5" and 1.0 / 3 gives "0.33".
     */
    public static String format(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
