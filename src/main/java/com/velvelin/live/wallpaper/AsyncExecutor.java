/*
 * Each execute call runs doInBackground on a shared pool and posts onPostExecute with its result,
 * or onError with whatever it threw, to the main looper.
 */
package com.velvelin.live.wallpaper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks in the background and hands their result or error to the main thread.
 */
public final class AsyncExecutor {
    /**
     * A cached pool makes threads as needed and reuses idle ones, with no upper bound.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <T> void execute(final AsyncTask<T> task) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                T result = task.doInBackground();
                main.post(() -> task.onPostExecute(result));
            } catch (Throwable error) {
                main.post(() -> task.onError(error));
            }
        });
    }

    public abstract static class AsyncTask<T> {
        public abstract T doInBackground() throws IOException;

        public abstract void onPostExecute(T result);

        /**
         * By default a failure is only logged as a warning.
         */
        public void onError(Throwable error) {
            Log.w("AsyncExecutor", error);
        }
    }
}
