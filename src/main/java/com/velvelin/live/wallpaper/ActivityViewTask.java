/*
 * Runnable that hands its stored context, view and activity to the signal source from
 * SignalTaskHost's static accessor when it runs.
 */
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ActivityViewTask implements Runnable {
  public final Context context;

  public final View view;

  public final Activity activity;

  // The host is not kept; its static accessors are used instead.
  public ActivityViewTask(SignalTaskHost host, Context context, View view, Activity activity) {
    this.context = context;
    this.view = view;
    this.activity = activity;
  }

  @Override
  public final void run() {
    try {
      SignalTaskHost.getSignalSource().collectSignals(this.context, this.view, this.activity);
    } catch (Exception e) {
      // Exceptions are reported with code 2020 and -1 instead of escaping, so the thread running
      // this task keeps going.
      SignalTaskHost.getErrorReporter().report(2020, -1L, e);
    }
  }
}
