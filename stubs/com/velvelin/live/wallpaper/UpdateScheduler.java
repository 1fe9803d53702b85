// Stand-in for library scheduler whose host posts update steps.
package com.velvelin.live.wallpaper;

import android.os.Handler;

public final class UpdateScheduler {
    public interface Host {
        Handler getExecutor();
    }

    public final Host host;

    public UpdateScheduler(Host host) {
        this.host = host;
    }
}
