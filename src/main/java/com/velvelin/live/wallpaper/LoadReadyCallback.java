package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class LoadReadyCallback implements FutureResultCallback {

  public final LoadStateHost host;

  public LoadReadyCallback(LoadStateHost host) {
    this.host = host;
  }

  @Override
  public final void onSuccess(@NullableDecl Object result) {
    // Readiness depends only on success or failure, not on the result's content.
    zzasm ad = (zzasm) result;
    LoadStateHost.getHelper(host).setReady(true);
  }

  @Override
  public final void onFailure(Throwable throwable) {
    // Any failure clears readiness.
    LoadStateHost.getHelper(host).setReady(false);
  }

}
