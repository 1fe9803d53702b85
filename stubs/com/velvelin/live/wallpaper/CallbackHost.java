// Stand-in for library owner of an optional done callback.
package com.velvelin.live.wallpaper;

public final class CallbackHost {
    public interface DoneCallback {
        void notifyDone();
    }

    public final DoneCallback callback;

    public CallbackHost(DoneCallback callback) {
        this.callback = callback;
    }

    public static DoneCallback getCallback(CallbackHost owner) {
        return owner.callback;
    }
}
