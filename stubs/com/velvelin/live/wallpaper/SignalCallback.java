// Stand-in for ads SDK binder callback that would hand the signals stream to the task.
package com.velvelin.live.wallpaper;

public final class SignalCallback {
    public SignalCallback(SignalsClientTask task) {}
}
