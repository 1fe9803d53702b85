package com.velvelin.live.wallpaper;

/**
 * Every i() or j() call builds a new producer bound to this factory; nothing is cached.
 */
public abstract class AbstractPairFactory extends ClientBase<ProducerFirst, ProducerSecond>
{
    @Override
    public ProducerFirst i() {
        return new ProducerFirst(this);
    }

    @Override
    public ProducerSecond j() {
        return new ProducerSecond(this);
    }
}
