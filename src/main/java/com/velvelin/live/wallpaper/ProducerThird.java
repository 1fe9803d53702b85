package com.velvelin.live.wallpaper;

/**
 * The camera ("transparent") page's presenter; the page does the work itself.
 */
public class ProducerThird extends BasePresenter<WallpaperSetupFragment> {

    public ProducerThird(ClientBase activity) {
        super(activity);
    }
}
