/*
 * Wraps an Application so observers receive every activity's lifecycle callbacks; get builds a new
 * hub on each call, holding nothing but the app.
 */
package com.velvelin.live.wallpaper;

import android.app.Application;

/**
 * Hands observers the life cycle of the app's activities.
 */
public final class LifecycleHub {
    private final Application app;

    private LifecycleHub(Application app) {
        this.app = app;
    }

    public static LifecycleHub get(Application app) {
        return new LifecycleHub(app);
    }

    public void register(Application.ActivityLifecycleCallbacks observer) {
        app.registerActivityLifecycleCallbacks(observer);
    }
}
