package com.velvelin.live.wallpaper;

import android.os.IBinder;

public final class MuteThisAdProxy extends AdBinderProxy implements MuteListener {

    public MuteThisAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdListener");
    }

    @Override
    public final void onAdMuted() {
        // Sends transaction code 1 to the listener and reads back any exception the remote side
        // reports.
        transactAndReadException(1, obtainData());
    }
}
