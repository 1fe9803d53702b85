package com.velvelin.live.wallpaper;

import javax.inject.Provider;

/** javax.inject's Provider under the name the Dagger factories use. */
public interface ProviderSource<T> extends Provider<T> {}
