/*
 * Reports FEATURE_CAMERA_ANY, which counts a front, back or external camera.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.content.pm.PackageManager;

public final class CameraSupport {

    /** Whether the device has a camera. */
    public static boolean isAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
