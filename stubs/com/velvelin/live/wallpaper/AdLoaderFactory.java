// Stand-in for ads SDK ad manager broker; it makes no local ad manager and logs fallbacks.
package com.velvelin.live.wallpaper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.zzvh;

public final class AdLoaderFactory {
    public interface LocalFactory {
        Object newAdManager(Context context, zzvh adSize, String adUnitId, AdRequestConfig adapterCreator, int type);
    }

    public static LocalFactory getLocalFactory(AdLoaderFactory factory) {
        return (context, adSize, adUnitId, adapterCreator, type) -> null;
    }

    public static void recordFallback(Context context, String flow) {
        Log.i("AdLoaderFactory", "No ad manager for " + flow);
    }
}
