/*
 * Fetches signals from a remote service through SignalServiceClient and exposes the result as a
 * ListenableFuture of InputStream. fetchSignals stores the request and starts connecting only on
 * its first call. When the connection arrives, onConnected sends that stored request once, with a
 * SignalCallback wrapping this task. Both methods read and write the shared started, connected and
 * request fields under lock.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzasm;

import com.google.common.util.concurrent.ListenableFuture;
import java.io.InputStream;

public final class SignalsClientTask extends BaseClientTask {

  public SignalsClientTask(Context context) {
    this.client = new SignalServiceClient(context, zzq.zzlk().b(), this, this);
  }

  public final ListenableFuture<InputStream> fetchSignals(zzasm request) {
    synchronized (this.lock) {
      // A second call gets the first call's future back, and its own request is ignored.
      if (this.started) {
        return this.future;
      }
      this.started = true;
      this.request = request;
      // Still inside the lock, so an onConnected on another thread waits until the request is
      // stored.
      this.client.checkAvailabilityAndConnect();
      this.future.addListener(this::onFutureDone, AdExecutors.DIRECT);
      return this.future;
    }
  }

  @Override
  public final void onConnected(Bundle connectionHint) {
    synchronized (this.lock) {
      // Guards against a repeated connection callback sending the request twice.
      if (this.connected) {
        return;
      }
      this.connected = true;
      try {
        this.client.getService().fetch(this.request, new SignalCallback(this));
      } catch (RemoteException | IllegalArgumentException e) {
        this.future.setException(new ResultHolder(RequestStatus.ERROR));
      } catch (Throwable th) {
        zzq.zzla().a(th, "RemoteSignalsClientTask.onConnected");
        this.future.setException(new ResultHolder(RequestStatus.ERROR));
      }
    }
  }
}
