/*
 * Posts a notification that a download has finished; on API 26 and later it first registers the
 * channel that the notification uses.
 */
package com.velvelin.live.wallpaper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Tells the user that a wallpaper has been downloaded; one notification per item id.
 */
public final class DownloadNotifier {
    static final String CHANNEL = "downloads";

    public static void show(Context context, long itemId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Registering a channel id that already exists creates no duplicate, so this can run
            // on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.download_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The item id cast to int becomes the notification id, so ids that agree in their low 32
        // bits share one notification; auto-cancel removes it when tapped.
        manager.notify((int) itemId, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(R.string.download_done))
                .setAutoCancel(true)
                .build());
    }
}
