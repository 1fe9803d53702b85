/*
 * Converts dp to whole pixels using the system display density.
 */
package com.velvelin.live.wallpaper;

import android.content.res.Resources;

public final class DisplayUtil {

    public static int dp(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
