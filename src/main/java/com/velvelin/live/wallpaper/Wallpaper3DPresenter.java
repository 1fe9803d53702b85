package com.velvelin.live.wallpaper;

/**
 * The 3D page's presenter: the item's first file is the image of its 3D wallpaper.
 */
public class Wallpaper3DPresenter extends PreviewPresenter<Wallpaper3DPage> {

    public Wallpaper3DPresenter(ClientBase activity) {
        super(activity, 13);
    }

    /** The downloaded 3D wallpaper; null until the download ends. */
    public WallpaperItem getWallpaper() {
        return isDownloaded() ? new WallpaperItem(wallpaperId, files().get(0)) : null;
    }

    /** Whether this item is the 3D wallpaper saved for LiveWallpaperService. */
    public boolean isReady() {
        WallpaperItem saved = client.getWallpaperModule().getRepository().getSaved();
        return saved != null && saved.getId() == wallpaperId;
    }

    public void setApplied(WallpaperItem wallpaper) {
        client.getWallpaperModule().getHistory().addApplied(wallpaper.getId());
    }
}
