package com.velvelin.live.wallpaper;

/**
 * The launcher: the home screen.
 */
public class MainActivity extends ClientBase<MainPresenter, HomeFragment> {

    @Override
    public MainPresenter createModel() {
        return new MainPresenter(this);
    }

    @Override
    public HomeFragment createView() {
        return new HomeFragment(this);
    }
}
