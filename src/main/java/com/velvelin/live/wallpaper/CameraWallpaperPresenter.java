package com.velvelin.live.wallpaper;

/**
 * The camera ("transparent") page's presenter; the page does the work itself.
 */
public class CameraWallpaperPresenter extends BasePresenter<CameraWallpaperPage> {

    public CameraWallpaperPresenter(ClientBase activity) {
        super(activity);
    }
}
