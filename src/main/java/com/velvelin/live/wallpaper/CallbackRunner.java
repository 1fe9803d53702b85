/*
 * Runnable that tells the owner's callback it is done, and does nothing when the owner has no
 * callback.
 */
package com.velvelin.live.wallpaper;

public final class CallbackRunner implements Runnable {
  public final CallbackHost owner;

  public CallbackRunner(CallbackHost owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    if (CallbackHost.getCallback(owner) != null) {
      CallbackHost.getCallback(owner).notifyDone();
    }
  }
}
