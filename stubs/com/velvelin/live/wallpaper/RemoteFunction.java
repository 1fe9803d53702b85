// Stand-in for ads SDK JS function, called asynchronously.
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.ListenableFuture;

public interface RemoteFunction<I, O> {
    ListenableFuture<O> call(I input);
}
