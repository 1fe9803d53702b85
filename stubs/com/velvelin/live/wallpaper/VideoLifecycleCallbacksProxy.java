// Stand-in for ads SDK proxy of remote video lifecycle callbacks.
package com.velvelin.live.wallpaper;

import android.os.IBinder;

public final class VideoLifecycleCallbacksProxy extends RemoteProxy implements VideoLifecycleCallbacks {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }
}
