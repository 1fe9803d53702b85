// Stand-in for ads SDK base of a one-shot Play-services request.
package com.velvelin.live.wallpaper;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzasm;

import java.io.InputStream;

public abstract class BaseClientTask {
    public final Object lock = new Object();
    public final Tasks.Settable<InputStream> future = new Tasks.Settable<>();
    public SignalServiceClient client;
    public boolean started;
    public boolean connected;
    public zzasm request;

    public abstract void onConnected(Bundle connectionHint);

    public void onConnectionFailed(ConnectionResult result) {
        future.setException(new ResultHolder(RequestStatus.ERROR));
    }

    public void onFutureDone() {
        client.disconnect();
    }
}
