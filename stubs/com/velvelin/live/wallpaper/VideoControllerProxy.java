// Stand-in for ads SDK proxy of a remote video controller; it sends nothing.
package com.velvelin.live.wallpaper;

import android.os.IBinder;

public final class VideoControllerProxy extends RemoteProxy implements VideoController {
    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController");
    }
}
