package com.htc.watch.stride.util;

import android.content.Context;

/**
 * Screen sizes of the stride screens.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Whole pixels for a length in dp, rounded. */
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
