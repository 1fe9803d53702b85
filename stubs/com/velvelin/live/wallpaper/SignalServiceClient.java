// Stand-in for ads SDK client of the Play-services signal service, which is absent here.
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzasm;

public final class SignalServiceClient {
    public interface Service {
        void fetch(zzasm request, SignalCallback callback) throws RemoteException;
    }

    private final Handler handler;
    private final BaseClientTask failedListener;

    public SignalServiceClient(Context context, Looper looper, BaseClientTask callbacks, BaseClientTask failedListener) {
        this.handler = new Handler(looper);
        this.failedListener = failedListener;
    }

    public void checkAvailabilityAndConnect() {
        // Unlike the real client, this one never connects. It always posts onConnectionFailed to
        // failedListener on the given looper.
        handler.post(() -> failedListener.onConnectionFailed(new ConnectionResult(1)));
    }

    public void disconnect() {
    }

    public Service getService() throws DeadObjectException {
        throw new DeadObjectException();
    }
}
