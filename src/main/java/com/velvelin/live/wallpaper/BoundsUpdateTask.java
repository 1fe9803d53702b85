/*
 * Runnable that captures a width, height, rotation and ratio when it is built, and when run passes
 * them unchanged to onBoundsChanged on the listener that getListener returns for its source.
 */
package com.velvelin.live.wallpaper;

public final class BoundsUpdateTask implements Runnable {
    public final BoundsEventSource source;
    public final int width;
    public final int height;
    public final int rotation;
    public final float ratio;

    public BoundsUpdateTask(BoundsEventSource source, int width, int height, int rotation, float ratio) {
        this.source = source;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        BoundsEventSource.getListener(this.source).onBoundsChanged(this.width, this.height, this.rotation, this.ratio);
    }
}
