// Stand-in for ads SDK chain step that asks the next handler when the previous one failed.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;

public final class ChainStep implements AsyncTransform<ResultHolder, SignalResult> {
    private final ProviderSource<RequestHandler> provider;
    private final zzasm request;

    public ChainStep(ProviderSource<RequestHandler> provider, zzasm request) {
        this.provider = provider;
        this.request = request;
    }

    @Override
    public ListenableFutureLike<SignalResult> apply(ResultHolder previousFailure) {
        return provider.get().handleRequest(request);
    }
}
