// Stand-in for ads SDK web view client; its host closes overlays, deferred draws are not rebuilt.
package com.velvelin.live.wallpaper;

import android.view.View;

import com.google.android.gms.ads.internal.overlay.zzc;

public final class PostDrawer {
    public interface Host {
        void closeOverlay();

        zzc getOverlayInfo();
    }

    public Host host;

    public static void draw(PostDrawer drawer, View view, Callback callback, int attempts) {}
}
