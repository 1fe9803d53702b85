/*
 * Dagger factory that takes a Context from its provider on each get call and builds a new
 * SignalsClientTask from it, so every call returns a fresh instance.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignalsClientTaskFactory implements Factory {
    public final Provider<Context> contextProvider;

    public SignalsClientTaskFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override public final Object get() {
        Context context = contextProvider.get();
        return new SignalsClientTask(context);
    }
}
