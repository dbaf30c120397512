/*
 * Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives 5.
 */
package com.obbero.creditchecking.utils;

import com.obbero.creditchecking.MApp;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * MApp.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
