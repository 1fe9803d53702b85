/*
 * Static helpers that read the supported ABIs and the display density.
 */
package com.velvelin.live.wallpaper;

import android.os.Build;
import android.util.DisplayMetrics;

public final class DeviceUtils {

    public static String getSecondaryAbi() {
        // A device that lists one ABI, or none, gets null rather than an exception.
        return Build.SUPPORTED_ABIS.length > 1 ? Build.SUPPORTED_ABIS[1] : null;
    }

    public static float getDensity(DisplayMetrics metrics) {
        return metrics.density;
    }
}
