// Stand-in for ads SDK chain step that asks the next handler when the previous one failed.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;
import com.google.common.util.concurrent.ListenableFuture;
import javax.inject.Provider;

public final class ChainStep implements AsyncTransform<ResultHolder, SignalResult> {
    private final Provider<RequestHandler> provider;
    private final zzasm request;

    public ChainStep(Provider<RequestHandler> provider, zzasm request) {
        this.provider = provider;
        this.request = request;
    }

    @Override
    public ListenableFuture<SignalResult> apply(ResultHolder previousFailure) {
        return provider.get().handleRequest(request);
    }
}
