// Stand-in for library step of a deferred update; its update is not rebuilt.
package com.velvelin.live.wallpaper;

public final class DeferredUpdateStep implements Runnable {
    public DeferredUpdateStep(DeferredUpdateTask task) {}

    @Override
    public void run() {}
}
