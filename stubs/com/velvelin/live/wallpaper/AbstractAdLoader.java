// Stand-in for ads SDK ad manager creator (remote, local or fallback).
package com.velvelin.live.wallpaper;

public abstract class AbstractAdLoader {
    public abstract Object createRemote(AdManagerProxy proxy);

    public abstract Object createLocal();

    public abstract Object createFallback();
}
