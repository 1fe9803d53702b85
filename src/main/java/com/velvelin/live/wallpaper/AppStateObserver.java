package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Logs when the app comes to the foreground (its first started activity) and goes to the
 * background (its last one stopped).
 */
public class AppStateObserver implements Application.ActivityLifecycleCallbacks {
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            Logger.log(true, "AppState", "foreground");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            Logger.log(true, "AppState", "background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
