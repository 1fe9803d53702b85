// Stand-in for ExoPlayer: video event dispatcher's listener.
package com.velvelin.live.wallpaper;

public final class BoundsEventSource {
    public interface Listener {
        void onBoundsChanged(int width, int height, int rotation, float ratio);
    }

    public final Listener listener;

    public BoundsEventSource(Listener listener) {
        this.listener = listener;
    }

    public static Listener getListener(BoundsEventSource source) {
        return source.listener;
    }
}
