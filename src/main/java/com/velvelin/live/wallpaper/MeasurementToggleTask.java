/*
 * Measurement task that, when executed, tells the client's service to switch measurement on or
 * off, passing the task's inherited timestamp.
 */
package com.velvelin.live.wallpaper;

public final class MeasurementToggleTask extends MeasurementClient.MeasurementTask {
  public final boolean enabled;

  public final MeasurementClient analytics;

  public MeasurementToggleTask(MeasurementClient analytics, boolean enabled) {
    analytics.super();
    this.analytics = analytics;
    this.enabled = enabled;
  }

  @Override
  public final void execute() {
    MeasurementClient.getService(analytics).setMeasurementEnabled(enabled, timestamp);
  }
}
