// Stand-in for ads SDK video controller binder; without video it answers these defaults.
package com.velvelin.live.wallpaper;

import android.os.IInterface;

public interface VideoController extends IInterface {
    default void play() {}

    default void pause() {}

    default void mute(boolean mute) {}

    default boolean isMuted() {
        return false;
    }

    default int getPlaybackState() {
        return 0;
    }

    default float getDuration() {
        return 0f;
    }

    default float getCurrentTime() {
        return 0f;
    }

    default void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    /**
     * Callbacks given to setVideoLifecycleCallbacks are dropped, so this always gives null.
     */
    default VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
        return null;
    }

    default float getAspectRatio() {
        return 0f;
    }

    default boolean isCustomControlsEnabled() {
        return false;
    }

    default boolean isClickToExpandEnabled() {
        return false;
    }

    default void stop() {}
}
