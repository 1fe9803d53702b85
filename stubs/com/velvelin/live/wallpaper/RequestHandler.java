// Stand-in for ads SDK signal request handler.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;
import com.google.common.util.concurrent.ListenableFuture;

public interface RequestHandler {
    ListenableFuture<SignalResult> handleRequest(zzasm request);
}
