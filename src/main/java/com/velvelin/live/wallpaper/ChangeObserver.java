package com.velvelin.live.wallpaper;

import androidx.lifecycle.LiveData;

public final class ChangeObserver {

    /**
     * Runs the action on the main thread each time the data gets a new value.
     */
    public static <T> void observe(LiveData<T> data, Runnable action) {
        data.observeForever(value -> action.run());
    }
}
