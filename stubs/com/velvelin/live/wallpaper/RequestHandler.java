// Stand-in for ads SDK signal request handler.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;

public interface RequestHandler {
    ListenableFutureLike<SignalResult> handleRequest(zzasm request);
}
