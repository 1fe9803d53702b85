// Stand-in for Dagger's instance holder of a stateless factory.
package com.velvelin.live.wallpaper;

public final class RenderRequestsProviderHolder {
    private static final RenderRequestsProvider INSTANCE = new RenderRequestsProvider();

    public static RenderRequestsProvider instance() {
        return INSTANCE;
    }
}
