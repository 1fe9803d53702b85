package com.velvelin.live.wallpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;

/**
 * Start-up work after the Application is created: installs and removals of packages are posted to
 * the app bus as R.id.lq with a PackageEvent.
 */
public final class AppInitializer {

    public static void init(WallpaperApp app) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Message message = Message.obtain();
                message.what = R.id.lq;
                message.obj = new PackageEvent(intent.getAction());
                app.sendMessageDelayed(message, 0);
            }
        }, filter);
    }
}
