// Stand-in for ads SDK JS function, called asynchronously.
package com.velvelin.live.wallpaper;

public interface RemoteFunction<I, O> {
    ListenableFutureLike<O> call(I input);
}
