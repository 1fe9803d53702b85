// Stand-in for ads SDK server transaction environment with its settings.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzuw;

public final class Environment {
    public final Params params = new Params();

    public static final class Params {
        public zzuw settings;
    }
}
