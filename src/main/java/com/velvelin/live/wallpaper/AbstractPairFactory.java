package com.velvelin.live.wallpaper;

/**
 * Every createModel() or createView() call builds a new producer bound to this factory; nothing is cached.
 */
public abstract class AbstractPairFactory extends ClientBase<ProducerFirst, ProducerSecond>
{
    @Override
    public ProducerFirst createModel() {
        return new ProducerFirst(this);
    }

    @Override
    public ProducerSecond createView() {
        return new ProducerSecond(this);
    }
}
