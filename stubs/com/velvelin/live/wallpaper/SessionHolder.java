// Stand-in for ads SDK request session.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzasm;

public interface SessionHolder {
    void record(zzasm request);
}
