package com.velvelin.live.wallpaper;

import android.content.Context;

public final class SignalsClientTaskFactory implements DaggerProvider {
    public final ProviderSource<Context> contextProvider;

    public SignalsClientTaskFactory(ProviderSource<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Each call resolves a Context and builds a new SignalsClientTask; nothing is cached.
     */
    @Override public final Object get() {
        Context context = contextProvider.get();
        return new SignalsClientTask(context);
    }
}
