package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.FutureCallback;

/** Guava's FutureCallback under the name the copied futures use. */
public interface FutureResultCallback<V> extends FutureCallback<V> {}
