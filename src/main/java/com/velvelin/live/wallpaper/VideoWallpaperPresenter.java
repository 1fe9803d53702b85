package com.velvelin.live.wallpaper;

import android.os.Message;

import java.io.File;

/**
 * The video/local-file page's presenter: the item of the extra "item_id" and its downloaded file.
 * It asks for the download when the file is not there yet and tells the page (event 0) once it is.
 */
public class VideoWallpaperPresenter extends BasePresenter<WallpaperPreviewView> {
    private final PurchaseItem wallpaper;

    public VideoWallpaperPresenter(ClientBase activity) {
        super(activity);
        wallpaper = client.getWallpaperModule().getRepository()
                .findById(activity.getIntent().getLongExtra("item_id", -1L));
    }

    public PurchaseItem getWallpaper() {
        return wallpaper;
    }

    public File getWallpaperFile() {
        return new File(wallpaper.getPath());
    }

    @Override
    public void onCreate() {
        if (wallpaper == null) {
            return;
        }
        if (client.getDownloadQueue().obtain(wallpaper.getId()).getState() == 4) {
            getView().sendEvent(0);
        } else {
            client.requestVideoDownload(wallpaper.getId());
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.nc && wallpaper != null
                && ((DownloadItem) message.obj).getItemId() == wallpaper.getId()) {
            getView().sendEvent(0);
        }
    }
}
