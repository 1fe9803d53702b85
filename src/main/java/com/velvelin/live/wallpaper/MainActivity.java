/*
 * Supplies ClientBase with its two parts: a MainPresenter as the model and a HomePage as the view,
 * both built around this activity.
 */
package com.velvelin.live.wallpaper;

/**
 * The launcher: the home screen.
 */
public class MainActivity extends ClientBase<MainPresenter, HomePage> {

    @Override
    public MainPresenter createModel() {
        return new MainPresenter(this);
    }

    @Override
    public HomePage createView() {
        return new HomePage(this);
    }
}
