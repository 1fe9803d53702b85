/*
 * Runnable that, when run, passes its ShutdownTask to b on the object returned by zzq.zzls().
 */
package com.velvelin.live.wallpaper;

import com.google.android.gms.ads.internal.zzq;

public final class ShutdownRunnable implements Runnable {
  public final ShutdownTask task;

  public ShutdownRunnable(ShutdownTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    zzq.zzls().b(this.task);
  }
}
