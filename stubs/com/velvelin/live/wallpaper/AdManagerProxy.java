// Stand-in for ads SDK client API that makes ad managers and signal generators.
package com.velvelin.live.wallpaper;

import com.google.android.gms.internal.ads.zzvh;

public interface AdManagerProxy {
    Object generateSignal(AdRequest context, AdRequestConfig adapterCreator, int clientVersion);

    Object newBannerAdManager(AdRequest context, zzvh adSize, String adUnitId, AdRequestConfig adapterCreator, int clientVersion);

    Object zzb(AdRequest context, zzvh adSize, String adUnitId, AdRequestConfig adapterCreator, int clientVersion);
}
