package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;

import com.google.common.util.concurrent.ListenableFuture;
import java.util.Map;
import javax.inject.Provider;

public final class ChainedRequestHandler implements RequestHandler {
    public final Map<String, Provider<RequestHandler>> providers;
    public final AppClock executor;
    public final SessionHolder session;

    public ChainedRequestHandler(Map<String, Provider<RequestHandler>> map, AppClock executorService, SessionHolder session) {
        this.providers = map;
        this.executor = executorService;
        this.session = session;
    }

    public static SessionHolder getSession(ChainedRequestHandler handler) {
        return handler.session;
    }

    @Override
    public final ListenableFuture<SignalResult> handleRequest(zzasm request) {
        this.session.record(request);

        // The chain starts failed with an INITIAL ResultHolder, so the first handler is tried. One
        // step is added per configured handler name, in config order, and each runs on the executor.
        ListenableFuture future = Tasks.immediateFailed(new ResultHolder(RequestStatus.INITIAL));
        // The config value lists handler names, separated by commas.
        ConfigKey<String> orderKey = ConfigKeys.HANDLER_ORDER;
        for (String name : Config.getInstance().get(orderKey).split(",")) {
            // Names are trimmed, and names without a provider are skipped. With none matching, the
            // initial future is returned as is.
            Provider<RequestHandler> provider = this.providers.get(name.trim());
            if (provider != null) {
                future = Tasks.catching(future, ResultHolder.class, new ChainStep(provider, request), this.executor);
            }
        }
        // The callback sees the result of the whole chain, not of a single step.
        Tasks.addCallback(future, new ChainCallback(this), AdExecutors.DEFAULT);
        return future;
    }

}
