package com.velvelin.live.wallpaper;

import android.os.Handler;
import android.os.Looper;

/**
 * Every hour, asks for new weather (R.id.m2) and for the gift check (R.id.l9).
 */
public final class BackgroundTasks {
    static final long PERIOD = 3600000L;

    public static void start() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                App.getInstance().sendMessage(R.id.m2);
                App.getInstance().sendMessage(R.id.l9);
                handler.postDelayed(this, PERIOD);
            }
        }, PERIOD);
    }
}
