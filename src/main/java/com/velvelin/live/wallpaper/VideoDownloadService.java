package com.velvelin.live.wallpaper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by WallpaperApp.requestVideoDownload and restoreVideoDownload: downloads the wallpaper
 * named by the extra "download_item_id" through the "simple_download" plugin; a restore continues
 * where the last try stopped.
 */
public class VideoDownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SimpleDownloader downloader = (SimpleDownloader) WallpaperApp.getInstance().getModule("simple_download");
        downloader.download(intent.getLongExtra("download_item_id", -1L), () -> stopSelf(startId));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
