// Stand-in for the AndPermission library's entry point: runtime permissions of an activity.
package com.velvelin.live.wallpaper;

import android.app.Activity;

public final class PermissionManager {
    private final Activity activity;

    private PermissionManager(Activity activity) {
        this.activity = activity;
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    public PermissionManager runtime() {
        return this;
    }

    public PermissionRequest permission(String... permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
