/*
 * Runnable that first closes the overlay of the controller's host, then calls zzum on the overlay
 * info that host returns, skipping the call when that info is null.
 */
package com.velvelin.live.wallpaper;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class OverlayCloseRunnable implements Runnable {
  public final PostDrawer controller;

  public OverlayCloseRunnable(PostDrawer controller) {
    this.controller = controller;
  }

  @Override
  public final void run() {
    controller.host.closeOverlay();
    zzc overlay = controller.host.getOverlayInfo();
    if (overlay != null) {
      overlay.zzum();
    }
  }
}
