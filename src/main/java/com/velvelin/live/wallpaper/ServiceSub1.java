package com.velvelin.live.wallpaper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * A started service that keeps the app's process running (restarted by the system if killed).
 */
public class ServiceSub1 extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, ServiceSub1.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
