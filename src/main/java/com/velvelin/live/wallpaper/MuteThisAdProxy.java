/*
 * Client-side Binder proxy for the mute-this-ad listener interface. onAdMuted sends transaction
 * code 1 with a request parcel and recycles the reply.
 */
package com.velvelin.live.wallpaper;

import android.os.IBinder;
import android.os.RemoteException;

public final class MuteThisAdProxy extends RemoteProxy implements MuteListener {

    public MuteThisAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onAdMuted() throws RemoteException {
        transactAndRead(1, createRequestParcel()).recycle();
    }
}
