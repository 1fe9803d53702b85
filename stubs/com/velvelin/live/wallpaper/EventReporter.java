// Stand-in for the attribution SDK's event report: logged locally, not sent.
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.util.Log;

public final class EventReporter {

    public static void report(Context context, String eventName) {
        Log.i("EventReporter", eventName + " not sent");
    }
}
