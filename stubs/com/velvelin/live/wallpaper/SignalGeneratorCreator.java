// Stand-in for ads SDK binder conversion of a signal generator creator; there is none.
package com.velvelin.live.wallpaper;

import android.os.IBinder;

public final class SignalGeneratorCreator {
    public static AdRequestProvider create(IBinder binder) {
        return null;
    }
}
