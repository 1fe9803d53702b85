/*
 * Discards every event name and bundle passed to logEvent and only writes a debug line to
 * CrashlyticsLog saying the event was skipped.
 */
package com.velvelin.live.wallpaper;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FirebaseEventLogger implements AnalyticsLogger {

    @Override
    public void logEvent(@NonNull String s, @Nullable Bundle bundle) {
        CrashlyticsLog.getInstance().debug("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
