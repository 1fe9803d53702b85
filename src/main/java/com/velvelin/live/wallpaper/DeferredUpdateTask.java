/*
 * Runnable that holds a start and end time for its owning scheduler. Running it only posts a
 * DeferredUpdateStep, built from this task, onto the host's executor.
 */
package com.velvelin.live.wallpaper;

public final class DeferredUpdateTask implements Runnable {
    public final UpdateScheduler owner;
    public long startTime;
    public long endTime;

    public DeferredUpdateTask(UpdateScheduler owner, long startTime, long endTime) {
        this.owner = owner;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        this.owner.host.getExecutor().post(new DeferredUpdateStep(this));
    }
}
