// Stand-in for ads SDK executors; both run tasks on the calling thread.
package com.velvelin.live.wallpaper;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor DEFAULT = MoreExecutors.directExecutor();
    public static final Executor DIRECT = MoreExecutors.directExecutor();
}
