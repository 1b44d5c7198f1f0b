/*
 * Converts dp to pixels with the display's density factor.
 */
package com.alvovik.neighbourmother.util;

import android.content.Context;

/**
 * dp 与像素换算
 */
public class DensityUtil {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 8 dp at density 1.33 is 10.64, which
        // becomes 11.
        return (int) (dpToPx(context, dp) + 0.5f);
    }
}
