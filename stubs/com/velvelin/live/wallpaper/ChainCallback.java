// Stand-in for ads SDK callback on a request chain's outcome; it reports nothing.
package com.velvelin.live.wallpaper;

public final class ChainCallback implements FutureResultCallback<Object> {
    public ChainCallback(ChainedRequestHandler handler) {}

    @Override
    public void onSuccess(Object result) {}

    @Override
    public void onFailure(Throwable throwable) {}
}
