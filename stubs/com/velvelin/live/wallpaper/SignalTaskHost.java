// Stand-in for ads SDK view signal collector; it collects nothing and logs errors.
package com.velvelin.live.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

public final class SignalTaskHost {
    public interface Source {
        void collectSignals(Context context, View view, Activity activity);
    }

    public interface Reporter {
        void report(int code, long value, Exception exception);
    }

    public static Source getSignalSource() {
        return (context, view, activity) -> { };
    }

    public static Reporter getErrorReporter() {
        // Logs only the code and the exception; the value is dropped.
        return (code, value, exception) -> Log.w("Ads", "Signal error " + code, exception);
    }
}
