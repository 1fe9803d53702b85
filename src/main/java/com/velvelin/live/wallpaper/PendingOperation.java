/*
 * Generic base that holds only a nested callback receiving a Status.
 */
package com.velvelin.live.wallpaper;

import com.google.android.gms.common.api.Status;

public abstract class PendingOperation<R extends FutureResult> {
  public interface StatusCallback {
    void onResult(Status status);
  }
}
