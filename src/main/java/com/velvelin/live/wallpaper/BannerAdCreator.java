/*
 * Offers three ways to build a banner ad manager from one set of constructor arguments: through a
 * remote proxy, through the loader's local factory, or as a fallback holder. Each path reuses the
 * stored fields unchanged. Which path runs is left to AbstractAdLoader.
 */
package com.velvelin.live.wallpaper;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvh;

public final class BannerAdCreator extends AbstractAdLoader {
    public final Context context;
    public final zzvh adSize;
    public final String adUnitId;
    public final AdRequestConfig adRequest;
    public final AdLoaderFactory loader;

    public BannerAdCreator(AdLoaderFactory loader, Context context, zzvh adSize, String adUnitId, AdRequestConfig adRequest) {
        this.loader = loader;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    /**
     * Wraps the context before handing it to the proxy; the trailing constant is passed as is.
     */
    @Override
    public final Object createRemote(AdManagerProxy proxy) {
        return proxy.newBannerAdManager(ContextWrapperHelper.wrap(context), adSize, adUnitId, adRequest, 201604000);
    }

    @Override
    public final Object createLocal() {
        return AdLoaderFactory.getLocalFactory(loader).newAdManager(context, adSize, adUnitId, adRequest, 1);
    }

    @Override
    public final Object createFallback() {
        AdLoaderFactory.recordFallback(context, "banner");
        return new InterstitialAdHolder();
    }
}
