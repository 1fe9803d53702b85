/*
 * Holds a host, view, callback and attempt count so that PostDrawer.draw can run later. Each run
 * passes one fewer attempt than it holds, which lets repeated posts count down.
 */
package com.velvelin.live.wallpaper;

import android.view.View;

/**
 * 延迟视图处理任务
 */
public final class DeferredViewRunnable implements Runnable {
    public final PostDrawer host;
    public final View view;
    public final Callback callback;
    public final int attempts;

    /**
     * 构造
     *
     * @param host     视图创建者
     * @param view     视图对象
     * @param callback 回调对象
     * @param attempts 剩余尝试次数
     */
    public DeferredViewRunnable(PostDrawer host, View view, Callback callback, int attempts) {
        this.host = host;
        this.view = view;
        this.callback = callback;
        this.attempts = attempts;
    }

    @Override
    public final void run() {
        // The decrement happens on each run, not in the constructor. An instance built with
        // attempts 3 calls draw with 2, and running the same instance again still passes 2 because
        // the field is final.
        PostDrawer.draw(this.host, this.view, this.callback, this.attempts - 1);
    }
}
