// Stand-in for Guava's package-private InterruptibleTask.
package com.velvelin.live.wallpaper;

public abstract class InterruptibleTask implements Runnable {
    /**
     * Unlike Guava, nothing in this class records the running thread, so interrupt() does nothing
     * unless a subclass sets runner.
     */
    volatile Thread runner;

    void interrupt() {
        Thread thread = runner;
        if (thread != null) {
            thread.interrupt();
        }
    }
}
