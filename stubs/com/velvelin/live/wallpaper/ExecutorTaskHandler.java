// Stand-in for ads SDK task handler on an executor.
package com.velvelin.live.wallpaper;

import java.util.concurrent.Executor;

public final class ExecutorTaskHandler {
    public ExecutorTaskHandler(Executor executor, TaskHandler handler) {}
}
