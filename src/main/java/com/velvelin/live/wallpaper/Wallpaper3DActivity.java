package com.velvelin.live.wallpaper;

/**
 * The 3D preview screen; opened with the extras "item_id" (long) and "slot_index" (int).
 */
public class Wallpaper3DActivity extends ClientBase<Wallpaper3DPresenter, Wallpaper3DPage> {

    @Override
    public Wallpaper3DPresenter createModel() {
        return new Wallpaper3DPresenter(this);
    }

    @Override
    public Wallpaper3DPage createView() {
        return new Wallpaper3DPage(this);
    }
}
