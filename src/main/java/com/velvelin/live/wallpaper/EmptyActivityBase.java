package com.velvelin.live.wallpaper;

/**
 * Every createModel() or createView() call builds a new producer bound to this factory; nothing is cached.
 */
public abstract class EmptyActivityBase extends ClientBase<EmptyPresenter, EmptyPage>
{
    @Override
    public EmptyPresenter createModel() {
        return new EmptyPresenter(this);
    }

    @Override
    public EmptyPage createView() {
        return new EmptyPage(this);
    }
}
