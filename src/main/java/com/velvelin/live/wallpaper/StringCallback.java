package com.velvelin.live.wallpaper;

import androidx.annotation.NonNull;

/**
 * Implementations may rely on the received string never being null.
 */
public interface StringCallback {
    /**
     * Method to be called when a value is received.
     *
     * @param s the value received.
     */
    void onValue(@NonNull String s);
}
