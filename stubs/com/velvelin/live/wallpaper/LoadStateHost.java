// Stand-in for ads SDK owner of a load state.
package com.velvelin.live.wallpaper;

public final class LoadStateHost {
    public interface Helper {
        void setReady(boolean ready);
    }

    public final Helper helper;

    public LoadStateHost(Helper helper) {
        this.helper = helper;
    }

    public static Helper getHelper(LoadStateHost host) {
        return host.helper;
    }
}
