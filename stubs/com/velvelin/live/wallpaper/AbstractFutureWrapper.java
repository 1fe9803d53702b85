// Stand-in for Guava's FluentFuture, whose constructor is package-private.
package com.velvelin.live.wallpaper;

public abstract class AbstractFutureWrapper<V> implements ListenableFutureLike<V> {}
