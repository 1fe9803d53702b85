package com.velvelin.live.wallpaper;

/** A Dagger factory: a provider that builds its value from other providers. */
public interface DaggerProvider<T> extends ProviderSource<T> {}
