/*
 * Marks the host's helper ready when a future succeeds and not ready when it fails. The result
 * value itself is ignored.
 */
package com.velvelin.live.wallpaper;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class LoadReadyCallback implements FutureResultCallback {

  public final LoadStateHost host;

  public LoadReadyCallback(LoadStateHost host) {
    this.host = host;
  }

  @Override
  public final void onSuccess(@NullableDecl Object result) {
    LoadStateHost.getHelper(host).setReady(true);
  }

  @Override
  public final void onFailure(Throwable throwable) {
    LoadStateHost.getHelper(host).setReady(false);
  }

}
