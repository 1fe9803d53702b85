package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.AsyncFunction;

/** Guava's AsyncFunction under the name the copied futures use. */
public interface AsyncTransform<I, O> extends AsyncFunction<I, O> {}
